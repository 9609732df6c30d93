/*
 * Shows an order's goods and lets the user file a new after-sales request for it or edit an
 * existing one. init reads the intent extras once: when "isUpdate" is true, the "data" extra is a
 * ServiceOrderModel whose reason, remark and goods status prefill the form; otherwise it is an
 * OrderModel. Both paths fill goodsList, countStr and amountStr. onClick later sends those values
 * together with the current texts of reason_tv, remark_et and status_tv. Two bottom-sheet pickers
 * fill the reason and status views from comma-separated lists in the stored config, and a
 * successful submit closes the screen.
 */
package com.torsatix.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderGoodsAdapter;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.OrderGoodsModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.model.ServiceOrderModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

public class OrderServiceActivity extends BaseActivity {

    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.amount_tv)
    TextView amount_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.reason_tv)
    TextView reason_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.remark_et)
    EditText remark_et;

    /**
     * Goods of the order shown in goods_rv; assigned only when the "data" extra is present.
     */
    private List<OrderGoodsModel> goodsList;
    /**
     * Taken from the extra directly, or from the service order when editing; stays null if no
     * "data" extra was passed.
     */
    private OrderModel orderModel;

    /**
     * Total quantity across goodsList as a decimal string, sent as the request quantity; empty
     * until init finds data.
     */
    private String countStr = "";
    /**
     * The order's amount string exactly as the order holds it, shown twice and sent unchanged as
     * the request amount.
     */
    private String amountStr = "";
    /**
     * Id of the service order being edited; only the update path sends it.
     */
    private String serviceOrderId = "";
    /**
     * Chooses between editing and creating, both when reading the extras in init and when
     * committing in onClick.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        init();
    }

    private void init() {
        // Binding has to come before any use of the annotated view fields below, or they are still
        // null.
        ButterKnife.bind(this);
        onCreateToolbar("申请售后");
        // The type of the "data" extra must match this flag: a ServiceOrderModel when true and an
        // OrderModel when false, otherwise the cast below throws ClassCastException.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        Serializable data = getIntent().getSerializableExtra("data");

        goods_rv.setLayoutManager(new LinearLayoutManager(this));

        if (data != null) {
            if (isUpdate) {
                ServiceOrderModel dataModel = (ServiceOrderModel) data;
                serviceOrderId = dataModel.getId();
                orderModel = dataModel.getOrder();

                reason_tv.setText(dataModel.getRefund_reason());
                remark_et.setText(dataModel.getRefund_remark());
                status_tv.setText(dataModel.getGoods_status());
            } else {
                orderModel = (OrderModel) data;
            }


            // Both branches leave orderModel set, so the goods list and totals come from the same
            // order whether editing or creating.
            goodsList = orderModel.getOrderGoods();
            goods_rv.setAdapter(new OrderGoodsAdapter(this, goodsList, null));

            // Sums quantities over all goods; for example, two goods with quantities 2 and 3 give
            // 5, shown as "5件", and countStr becomes "5".
            int count = 0;
            for (OrderGoodsModel model : goodsList) {
                count += model.getQuantity();
            }

            countStr = String.valueOf(count);
            num_tv.setText(count + "件");

            new BigDecimal(orderModel.getAmount());
            new BigDecimal(orderModel.getFreight());
            // The amount and the price label show the same string; freight is not added to either.
            amountStr = orderModel.getAmount();
            amount_tv.setText(amountStr + "元");
            price_tv.setText(amountStr + "元");
        }
    }

    @OnClick({R.id.status_cl, R.id.reason_cl, R.id.commit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_cl:
                showStatusDialog();
                break;
            case R.id.reason_cl:
                showReasonDialog();
                break;
            case R.id.commit_tv:
                if (isUpdate) {
                    // The update path sends the service order id where the new-request path sends
                    // the order id; all other arguments are the same.
                    editAftermarket(serviceOrderId,
                            reason_tv.getText().toString(),
                            remark_et.getText().toString(),
                            countStr, amountStr,
                            status_tv.getText().toString());
                } else {
                    // The current label texts are sent as they stand, so a reason or status that
                    // was never picked or prefilled goes out as whatever the view holds.
                    applyAfterSale(orderModel.getId(),
                            reason_tv.getText().toString(),
                            remark_et.getText().toString(),
                            countStr, amountStr,
                            status_tv.getText().toString());
                }
                break;
        }
    }

    /**
     * On success it shows a confirmation toast and finishes the activity; on failure it shows the
     * error message and keeps the screen open, so the user can submit again.
     */
    private void applyAfterSale(String orderId, String reason, String remark, String quantity, String amount, String status) {
        RequestCallBack<BaseModel> callBack = new RequestCallBack<BaseModel>() {

            @Override
            public void onResponse(BaseModel response) {
                showToastShort("已成功提交申请");
                finish();
            }

            @Override
            public void onFailure(String code, Throwable thr) {
                showToastShort(thr.getMessage());
            }
        };
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the request layer
        // knows to parse the reply as BaseModel.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        getApiRetrofit(callBack, type).applyAfterSale(orderId, reason, remark, quantity, amount, status);
    }

    /**
     * Same flow as applyAfterSale, but calls the edit endpoint with the service order id.
     */
    private void editAftermarket(String orderId, String reason, String remark, String quantity, String amount, String status) {
        RequestCallBack<BaseModel> callBack = new RequestCallBack<BaseModel>() {

            @Override
            public void onResponse(BaseModel response) {
                showToastShort("已成功提交申请");
                finish();
            }

            @Override
            public void onFailure(String code, Throwable thr) {
                showToastShort(thr.getMessage());
            }
        };
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        getApiRetrofit(callBack, type).editAftermarket(orderId, reason, remark, quantity, amount, status);
    }

    /**
     * Each call builds a new sheet with one row per comma-separated entry of the configured goods
     * status list; for example, "a,b,c" gives three rows. Tapping a row copies its text into
     * status_tv and closes the sheet.
     */
    private void showStatusDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_status, null);
        LinearLayout container_ll = view.findViewById(R.id.container_ll);
        String[] strings = SharedPreferenceData.getConfig().getGoods_status().split(",");
        for (int i = 0; i < strings.length; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_refund_reason, null);
            TextView reason_tv = itemView.findViewById(R.id.reason_tv);
            // A fresh final local per iteration, so each row's listener captures its own entry.
            String str = strings[i];
            reason_tv.setText(str);
            reason_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    status_tv.setText(str);
                    bottomSheetDialog.dismiss();
                }
            });
            container_ll.addView(itemView);
        }
        View cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Works like showStatusDialog, but reads the refund reason list and writes into the reason
     * label.
     */
    private void showReasonDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reason, null);
        LinearLayout container_ll = view.findViewById(R.id.container_ll);
        String[] strings = SharedPreferenceData.getConfig().getRefund_reason().split(",");
        for (int i = 0; i < strings.length; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_refund_reason, null);
            // This local reason_tv shadows the field of the same name, so the listener must go
            // through OrderServiceActivity.this to reach the screen's label.
            TextView reason_tv = itemView.findViewById(R.id.reason_tv);
            String str = strings[i];
            reason_tv.setText(str);
            reason_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderServiceActivity.this.reason_tv.setText(str);
                    bottomSheetDialog.dismiss();
                }
            });
            container_ll.addView(itemView);
        }
        View cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }
}
