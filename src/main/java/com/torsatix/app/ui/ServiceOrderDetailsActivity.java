/*
 * Shows one after-sale order, taking the ServiceOrderModel passed in the "data" extra and drawing
 * it at once. It draws the order again each time the view model's getDetails LiveData delivers a
 * model for that id. The order's status string picks which refund or refusal rows are filled and
 * which action labels go into the three action buttons. A tap on a button is routed by that
 * button's visible text: cancel and delete go through a confirm dialog that calls the view model,
 * and "修改申请" reopens the order form. The activity finishes whenever the view model's eventData
 * emits REFRESH.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderGoodsAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.model.ServiceOrderModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.DateUtils;
import com.torsatix.app.viewmodel.SaleAfterOrderViewModel;
import com.torsatix.app.widget.DialogUtils;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.amount_tv)
    TextView amount_tv;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.reason_tv)
    TextView reason_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.apply_time_tv)
    TextView apply_time_tv;

    @BindView(R.id.refund_time_tv)
    TextView refund_time_tv;
    /**
     * refund_ll and the refund rows are set visible only when the status is "1".
     */
    @BindView(R.id.refund_ll)
    LinearLayout refund_ll;

    @BindView(R.id.refuse_time_tv)
    TextView refuse_time_tv;
    /**
     * refuse_ll and the refusal-reason rows are set visible only when the status is "2".
     */
    @BindView(R.id.refuse_ll)
    LinearLayout refuse_ll;
    @BindView(R.id.status_tv)
    TextView status_tv;

    @BindView(R.id.refund_path_tv)
    TextView refund_path_tv;
    @BindView(R.id.refund_path_ll)
    LinearLayout refund_path_ll;

    @BindView(R.id.refuse_reason_tv)
    TextView refuse_reason_tv;
    @BindView(R.id.refuse_reason_ll)
    LinearLayout refuse_reason_ll;

    /**
     * order_make_tv takes the first action label, and order_option1_tv and order_option2_tv take
     * the second and third.
     */
    @BindView(R.id.order_make_tv)
    TextView order_make_tv;
    @BindView(R.id.order_option1_tv)
    TextView order_option1_tv;
    @BindView(R.id.order_option2_tv)
    TextView order_option2_tv;

    private String orderNo = "";
    private SaleAfterOrderViewModel orderViewModel;
    /**
     * This is replaced by each fetched model, and the click listener reads it when a tap happens,
     * so a dialog acts on the latest model received.
     */
    private ServiceOrderModel orderInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_details);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("订单详情");
        // The view model is scoped to this activity, so its LiveData observers stop when the
        // activity is destroyed.
        orderViewModel = new ViewModelProvider(this).get(SaleAfterOrderViewModel.class);
        orderViewModel.eventData.observe(this, eventModel -> {
            if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                finish();
            }
        });

        // Without this extra nothing is drawn, no details are fetched and orderInfoModel stays
        // null.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null) {
            orderInfoModel = (ServiceOrderModel) data;
            // The screen is drawn first from the passed model so it is not blank while getDetails
            // runs, then drawn again with each fetched model.
            setData();
            orderViewModel.getDetails(orderInfoModel.getId()).observe(this, orderModel -> {
                orderInfoModel = orderModel;
                setData();
            });
        }

        //订单操作
        View.OnClickListener onClickListener = view -> {
            // The action is chosen from the label that setData wrote, so these strings must match
            // the labels from AppUtils.getServiceOrderOption exactly. A label that matches none of
            // them makes the tap do nothing.
            String option = ((TextView) findViewById(view.getId())).getText().toString();
            if (option.equals("取消退款") || option.equals("取消售后")) {
                showActionDialog(orderInfoModel, "cancel");
            } else if (option.equals("删除记录")) {
                showActionDialog(orderInfoModel, "delete");
            } else if (option.equals("修改申请")) {
                // The current model and isUpdate=true are handed to the form, and this screen
                // finishes so that going back does not show the old details.
                Intent intent = new Intent(this, OrderServiceActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("data", orderInfoModel);
                startActivity(intent);
                finish();
            }
        };
        findViewById(R.id.order_make_tv).setOnClickListener(onClickListener);
        findViewById(R.id.order_option1_tv).setOnClickListener(onClickListener);
        findViewById(R.id.order_option2_tv).setOnClickListener(onClickListener);
    }

    private void setData() {
        count_tv.setText(orderInfoModel.getRefund_quantity() + "件");
        amount_tv.setText(orderInfoModel.getRefund_amount() + "元");
        goods_status_tv.setText(orderInfoModel.getGoods_status());
        reason_tv.setText(orderInfoModel.getRefund_reason());
        remark_tv.setText(orderInfoModel.getRefund_remark());
        order_no_tv.setText(orderInfoModel.getAftermarket_no());
        apply_time_tv.setText(orderInfoModel.getCreate_time());
        status_tv.setText(AppUtils.getServiceOrderStatusStr(orderInfoModel.getStatus()));
        // Statuses other than "1" and "2" leave the refund and refusal sections as they are.
        // setData never hides a section, so one shown by an earlier call stays visible.
        switch (orderInfoModel.getStatus()) {
            case "1":
                refund_ll.setVisibility(View.VISIBLE);
                refund_time_tv.setText(DateUtils.timeStampFormat(orderInfoModel.getRefund_time()));
                refund_path_tv.setText(orderInfoModel.getRefund_path());
                refund_path_ll.setVisibility(View.VISIBLE);
                break;
            case "2":
                refuse_ll.setVisibility(View.VISIBLE);
                refuse_time_tv.setText(DateUtils.timeStampFormat(orderInfoModel.getAudit_time()));
                refuse_reason_tv.setText(orderInfoModel.getReject_reason());
                refuse_reason_ll.setVisibility(View.VISIBLE);
                break;
        }

        //设置商品列表
        goods_rv.setLayoutManager(new LinearLayoutManager(this));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, orderInfoModel.getOrder().getOrderGoods(), null);
        goods_rv.setAdapter(adapter);

        //设置订单操作
        List<String> orderOption = AppUtils.getServiceOrderOption(orderInfoModel.getStatus());
        // Index 0 fills the first button only when its label is non-empty, indexes 1 and 2 fill
        // the other buttons whatever their text, and later entries are ignored. For example, ["",
        // "删除记录"] leaves order_make_tv alone and shows order_option1_tv with "删除记录".
        for (int i = 0; i < orderOption.size(); i++) {
            if (i == 0 && !TextUtils.isEmpty(orderOption.get(i))) {
                order_make_tv.setVisibility(View.VISIBLE);
                order_make_tv.setText(orderOption.get(i));
            } else if (i == 1) {
                order_option1_tv.setVisibility(View.VISIBLE);
                order_option1_tv.setText(orderOption.get(i));
            } else if (i == 2) {
                order_option2_tv.setVisibility(View.VISIBLE);
                order_option2_tv.setText(orderOption.get(i));
            }
        }
    }

    //售后提示操作 "cancel" "delete"
    private void showActionDialog(ServiceOrderModel model, String actionStr) {
        String contentText = "";
        if (actionStr.equals("cancel")) {
            contentText = "是否确认取消退款？";
        } else if (actionStr.equals("delete")) {
            contentText = "是否确认删除售后？";
        }

        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        ((TextView) viewDialog.findViewById(R.id.content_tv)).setText(contentText);
        AlertDialog dialog = new DialogUtils().showPhotoDialog(viewDialog, this);
        // The model captured when the dialog opened gives the id. The dialog closes right after
        // the request is made, without waiting for its result.
        viewDialog.findViewById(R.id.confirm_tv).setOnClickListener(view -> {
            if (actionStr.equals("cancel")) {
                orderViewModel.cancelAftermarket(model.getId());
            } else if (actionStr.equals("delete")) {
                orderViewModel.deleteAftermarket(model.getId());
            }
            dialog.dismiss();
        });
    }
}
