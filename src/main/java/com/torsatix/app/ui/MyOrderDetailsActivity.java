/*
 * Shows one order and offers the actions its status allows; the order is fetched by the number
 * passed in the "orderNo" extra. OrderDetailsViewModel loads the order and posts it to orderData,
 * whose observer keeps it in orderInfoModel and fills the views through setData. The action
 * buttons take their labels from AppUtils.getOrderOption, and one shared click listener routes on
 * the clicked label. Cancel, confirm receipt and remind go through MyOrderViewModel, whose REFRESH
 * event fetches the same order again so the screen is rebuilt with its new state.
 */
package com.torsatix.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderGoodsAdapter;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.DateUtils;
import com.torsatix.app.viewmodel.MyOrderViewModel;
import com.torsatix.app.viewmodel.OrderDetailsViewModel;
import com.torsatix.app.widget.DialogUtils;

import java.util.List;

/**
 * 我的订单 - 详情
 */
public class MyOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.arrow_iv)
    ImageView arrow_iv;
    @BindView(R.id.postage_tv)
    TextView postage_tv;
    @BindView(R.id.remark_tv)
    EditText remark_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.total_price_tv)
    TextView total_price_tv;
    @BindView(R.id.create_time_tv)
    TextView create_time_tv;
    @BindView(R.id.send_time_ll)
    LinearLayout send_time_ll;
    @BindView(R.id.get_time_ll)
    LinearLayout get_time_ll;
    @BindView(R.id.pay_time_ll)
    LinearLayout pay_time_ll;
    @BindView(R.id.pay_time_tv)
    TextView pay_time_tv;
    @BindView(R.id.send_time_tv)
    TextView send_time_tv;
    @BindView(R.id.get_time_tv)
    TextView get_time_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;

    /**
     * Up to three action buttons, filled in list order by setData and hidden when unused.
     */
    @BindView(R.id.order_make_tv)
    TextView order_make_tv;
    @BindView(R.id.order_option1_tv)
    TextView order_option1_tv;
    @BindView(R.id.order_option2_tv)
    TextView order_option2_tv;

    private OrderDetailsViewModel orderDetailsViewModel;
    private MyOrderViewModel orderViewModel;
    /**
     * Latest order delivered by orderData; the option listener reads it, so a first load must have
     * set it before any action button is used.
     */
    private OrderModel orderInfoModel;
    /**
     * Read from the "orderNo" extra and used to request the order, again after each action.
     */
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("订单详情");
        orderNo = getIntent().getStringExtra("orderNo");
        arrow_iv.setVisibility(View.GONE);

        orderDetailsViewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        // Loading comes from orderDetailsViewModel, while cancel, confirm and remind go through
        // orderViewModel, whose REFRESH reloads this order.
        orderViewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        setEventViewModel(orderDetailsViewModel);
        setEventViewModel(orderViewModel);
        orderViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                    // A REFRESH reloads the same order, so setData rebuilds its status, times and
                    // buttons.
                    orderDetailsViewModel.getOrderInfo(orderNo);
                }
            }
        });
        orderViewModel.optionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showToastShort(message);
            }
        });

        // Each delivery replaces the stored order before the views are refilled, keeping the
        // buttons and the model they act on in step.
        orderDetailsViewModel.orderData.observe(this, new Observer<OrderModel>() {
            @Override
            public void onChanged(OrderModel orderModel) {
                orderInfoModel = orderModel;
                setData(orderInfoModel);

            }
        });

        // Initial load; nothing from the order is shown until this request delivers to orderData.
        orderDetailsViewModel.getOrderInfo(orderNo);

        View.OnClickListener onOptionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is looked up again by id and its text is read, so the label
                // setData put on the button decides the action, whichever of the three buttons was
                // tapped.
                String option = ((TextView) findViewById(view.getId())).getText().toString();

                if (option.equals("去付款")) {
                    Intent intent = new Intent(MyOrderDetailsActivity.this, OrderPayActivity.class);
                    intent.putExtra("data", orderInfoModel.getOrder_no());
                    startActivity(intent);
                } else if (option.equals("取消订单")) {
                    showActionDialog(orderInfoModel.getId(), "cancel");
                } else if (option.equals("提醒发货")) {
                    orderViewModel.remindDelivery(orderInfoModel.getId());
                } else if (option.equals("申请售后")) {
                    Intent intent = new Intent(MyOrderDetailsActivity.this, OrderServiceActivity.class);
                    intent.putExtra("data", orderInfoModel);
                    startActivity(intent);
                    // After-sales is the only action that also closes this screen.
                    finish();
                } else if (option.equals("确认收货")) {
                    showActionDialog(orderInfoModel.getId(), "confirm");
                } else if (option.equals("查看物流")) {
                    Intent intent = new Intent(MyOrderDetailsActivity.this, ExpressActivity.class);
                    intent.putExtra("num", orderInfoModel.getExpress_no());
                    intent.putExtra("address", orderInfoModel.getAddress());
                    startActivity(intent);
                } else if (option.equals("去评价")) {
                    Intent intent = new Intent(MyOrderDetailsActivity.this, CommentCreateActivity.class);
                    intent.putExtra("data", orderInfoModel);
                    startActivity(intent);
                } else if (option.equals("查看评价")) {
                    Intent intent = new Intent(MyOrderDetailsActivity.this, CommentDetailsActivity.class);
                    intent.putExtra("data", orderInfoModel.getId());
                    startActivity(intent);
                }
            }
        };

        // All three buttons share one listener because their meaning comes from their label, not
        // their position.
        findViewById(R.id.order_make_tv).setOnClickListener(onOptionClickListener);
        findViewById(R.id.order_option1_tv).setOnClickListener(onOptionClickListener);
        findViewById(R.id.order_option2_tv).setOnClickListener(onOptionClickListener);
    }

    @OnClick({R.id.address_cl})
    public void onClick(View view) {
    }

    /**
     * Rebuilds the whole screen from one order and runs again on each reload, so every text,
     * adapter and visibility is set anew rather than adjusted.
     */
    private void setData(OrderModel orderInfoModel) {
        name_tv.setText(orderInfoModel.getAddress().getReceiver());
        phone_tv.setText(orderInfoModel.getAddress().getMobile());
        // City text and street address are joined with no separator.
        address_tv.setText(orderInfoModel.getAddress().getCityStr() + orderInfoModel.getAddress().getAddress());
        postage_tv.setText(orderInfoModel.getFreight() + "元");
        goods_rv.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter on each call swaps in the goods of the latest load.
        goods_rv.setAdapter(new OrderGoodsAdapter(this, orderInfoModel.getOrderGoods(), null));

        remark_tv.setEnabled(false);
        // The remark box is read-only here, and an empty remark is shown as a single space.
        remark_tv.setText(TextUtils.isEmpty(orderInfoModel.getRemark()) ? " " : orderInfoModel.getRemark());
        order_no_tv.setText(orderInfoModel.getOrder_no());
        total_price_tv.setText(orderInfoModel.getAmount());
        create_time_tv.setText(orderInfoModel.getCreate_time());


        // Status and the constants are parsed as integers, so the order status must be numeric.
        // Payment time shows past the paying status, send time from the receiving status on, and
        // receipt time from the evaluating status on.
        pay_time_ll.setVisibility(Integer.parseInt(orderInfoModel.getStatus()) > Integer.parseInt(Constants.ORDER_STATUS_PAYING) ? View.VISIBLE : View.GONE);
        send_time_ll.setVisibility(Integer.parseInt(orderInfoModel.getStatus()) >= Integer.parseInt(Constants.ORDER_STATUS_RECEIVING) ? View.VISIBLE : View.GONE);
        get_time_ll.setVisibility(Integer.parseInt(orderInfoModel.getStatus()) >= Integer.parseInt(Constants.ORDER_STATUS_EVALUATING) ? View.VISIBLE : View.GONE);
        // All three times are formatted even when their rows are hidden.
        pay_time_tv.setText(DateUtils.timeStampFormat(orderInfoModel.getPayment_time()));
        send_time_tv.setText(DateUtils.timeStampFormat(orderInfoModel.getDelivery_time()));
        get_time_tv.setText(DateUtils.timeStampFormat(orderInfoModel.getReceipt_time()));
        status_tv.setText(AppUtils.getOrderStatusStr(orderInfoModel.getStatus()));

        List<String> stringList = AppUtils.getOrderOption(orderInfoModel.getStatus());
        // All buttons are hidden first, so a status with fewer actions than the previous load
        // leaves no stale button showing.
        order_make_tv.setVisibility(View.GONE);
        order_option1_tv.setVisibility(View.GONE);
        order_option2_tv.setVisibility(View.GONE);

        // Labels fill make, option1 and option2 in that order. With two labels option2 stays
        // hidden, and every label from the third on is written to option2, so with four labels it
        // shows the fourth.
        for (int i = 0; i < stringList.size(); i++) {
            if (i == 0) {
                order_make_tv.setVisibility(View.VISIBLE);
                order_make_tv.setText(stringList.get(i));
            } else if (i == 1) {
                order_option1_tv.setVisibility(View.VISIBLE);
                order_option1_tv.setText(stringList.get(i));
            } else {
                order_option2_tv.setVisibility(View.VISIBLE);
                order_option2_tv.setText(stringList.get(i));
            }
        }
    }

    /**
     * Same dialog flow as the order list, but given only the order id, which is all cancelOrder
     * and confirmReceipt take. Any actionStr other than "cancel" or "confirm" leaves the prompt
     * empty, and the button then only dismisses.
     */
    private void showActionDialog(String id, String actionStr) {
        String content = "";
        if (actionStr.equals("cancel")) {
            content = "是否确认取消订单？";
        } else if (actionStr.equals("confirm")) {
            content = "是否确认收货？";
        }

        @SuppressLint("InflateParams") View viewContent = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        ((TextView) viewContent.findViewById(R.id.content_tv)).setText(content);

        AlertDialog dialog = new DialogUtils().showPhotoDialog(viewContent, this);
        viewContent.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionStr.equals("cancel")) {
                    orderViewModel.cancelOrder(id);
                } else if (actionStr.equals("confirm")) {
                    orderViewModel.confirmReceipt(id);
                }

                // The dialog closes as soon as the view model call returns; any reload arrives
                // later through the REFRESH observer.
                dialog.dismiss();
            }
        });
    }
}
