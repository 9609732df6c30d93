/*
 * Payment screen for the order number passed in the "data" extra: it loads the order through
 * OrderPayViewModel, shows its amount, lists the payment methods and starts payment for the
 * selected one. The commit button routes by selectId. BALANCE succeeds when payEvent emits true.
 * ALI runs PayTask on a background thread and returns its result through MyHandler to
 * aliPayResult. WECHAT sends a PayReq and waits for a ValueKey.BROAD_CAST_WX_PAY local broadcast.
 * Each success path ends in paySuccess, which opens MyOrderActivity with type
 * Constants.ORDER_STATUS_SENDING and closes this screen.
 */
package com.torsatix.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsatix.app.R;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.PayMethod;
import com.torsatix.app.data.ValueKey;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.model.PayResult;
import com.torsatix.app.model.PayTypeModel;
import com.torsatix.app.model.WxPayModel;
import com.torsatix.app.utils.SystemUtil;
import com.torsatix.app.viewmodel.OrderPayViewModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.pay_type_ll)
    LinearLayout pay_type_ll;

    private OrderPayViewModel orderPayViewModel;
    /**
     * Order number from the intent. The order lookup and every payment request use it.
     */
    private String orderNo = "";
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. PayTask results are posted to it from the worker thread.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Any ValueKey.BROAD_CAST_WX_PAY local broadcast counts as a successful payment. The receiver is registered
     * in init and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ValueKey.BROAD_CAST_WX_PAY)) {
                paySuccess();
            }
        }
    };
    //默认选中
    private PayMethod selectId = PayMethod.ALI;

    /**
     * Holds the activity only weakly, so a pending payment result does not keep a finished
     * activity in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<OrderPayActivity> mActivity;

        public MyHandler(OrderPayActivity activity) {
            mActivity = new WeakReference<OrderPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderPayActivity activity = mActivity.get();
            switch (msg.what) {
                // what 1 always carries the Map returned by payV2. It is dropped once the activity
                // has been collected.
                case 1:
                    if (activity != null) {
                        activity.aliPayResult((Map<String, String>) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * Success is decided only by resultStatus. Any other value shows a failure toast built from
     * payResult's string form.
     */
    private void aliPayResult(Map<String, String> msg) {
        PayResult payResult = new PayResult(msg);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            paySuccess();
        } else {
            showToastShort("支付失败：" + payResult);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("收银台");
        orderNo = getIntent().getStringExtra("data");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ValueKey.BROAD_CAST_WX_PAY);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        // The listener reads orderPayViewModel at click time, after init has assigned it below. A
        // selectId that matches none of the three methods does nothing.
        findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectId == PayMethod.BALANCE) {
                    orderPayViewModel.orderPay(orderNo);
                } else if (selectId == PayMethod.ALI) {
                    orderPayViewModel.aliPay(orderNo);
                } else if (selectId == PayMethod.WECHAT) {
                    orderPayViewModel.wxPay(orderNo);
                }
            }
        });
        orderPayViewModel = new ViewModelProvider(this).get(OrderPayViewModel.class);
        orderPayViewModel.orderData.observe(this, new Observer<OrderModel>() {
            @Override
            public void onChanged(OrderModel item) {
                // A null order leaves the amount text unchanged.
                if (item != null) {
                    price_tv.setText(item.getAmount());
                }
            }
        });
        orderPayViewModel.payTypeData.observe(this, new Observer<List<PayTypeModel>>() {
            @Override
            public void onChanged(List<PayTypeModel> list) {
                initPayView(list);
            }
        });
        orderPayViewModel.payEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value counts; false leaves the user on this screen.
                if (aBoolean) {
                    paySuccess();
                }
            }
        });
        orderPayViewModel.aliPay.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String payInfo) {
                // PayTask.payV2 is a blocking call, so it runs on a new thread. Its result map is
                // handed back through handler with what set to 1.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderPayActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
        orderPayViewModel.wxPay.observe(this, new Observer<WxPayModel>() {
            @Override
            public void onChanged(WxPayModel model) {
                // The request is filled entirely from the server's WxPayModel. Success is not
                // reported here; the screen waits for the ValueKey.BROAD_CAST_WX_PAY broadcast.
                PayReq request = new PayReq();
                IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID", false);
                request.appId = model.getAppid();
                request.partnerId = model.getPartnerid();
                request.prepayId = model.getPrepayid();
                request.packageValue = model.getPackageValue();
                request.nonceStr = model.getNoncestr();
                request.timeStamp = model.getTimestamp();
                request.sign = model.getSign();
                api.sendReq(request);
            }
        });
        setEventViewModel(orderPayViewModel);
        orderPayViewModel.getOrderInfo(orderNo);
    }

    /**
     * Shared end of all three payment paths. It finishes this activity, so going back from the
     * order list does not reopen the cashier.
     */
    private void paySuccess() {
        showToastShort("支付成功");
        Intent intent = new Intent(OrderPayActivity.this, MyOrderActivity.class);
        intent.putExtra("type", Constants.ORDER_STATUS_SENDING);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds every row from list on each call. Clicking a row stores its type in selectId and
     * rebuilds, so only rows matching selectId show b_checkbox_b. For example, with BALANCE, ALI
     * and WECHAT listed, ALI starts checked, and tapping WECHAT moves the check to it.
     */
    private void initPayView(List<PayTypeModel> list) {
        // Clearing first keeps a rebuild from appending a second copy of the rows.
        pay_type_ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            PayTypeModel model = list.get(i);
            boolean isSelect = model.getType() == selectId;
            // Inflated without a parent, so the row's root layout parameters are not applied. The
            // minimum height set below sizes the row instead.
            View view = LayoutInflater.from(OrderPayActivity.this).inflate(R.layout.item_pay_type, null);
            ConstraintLayout root_cl = view.findViewById(R.id.root_cl);
            TextView name_tv = view.findViewById(R.id.name_tv);
            name_tv.setText(model.getName());
            root_cl.setMinHeight(SystemUtil.dp2px(this, 60.0F));
            ImageView icon_iv = view.findViewById(R.id.icon_iv);
            ImageView sel_iv = view.findViewById(R.id.sel_iv);
            icon_iv.setImageResource(model.getImgSrc());
            sel_iv.setImageResource(isSelect ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);
            //每一个视图设置点击
            root_cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectId = model.getType();
                    initPayView(list);
                }
            });
            pay_type_ll.addView(view);
        }
    }

    /**
     * LocalBroadcastManager keeps a strong reference to each registered receiver, and this
     * anonymous receiver holds the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
