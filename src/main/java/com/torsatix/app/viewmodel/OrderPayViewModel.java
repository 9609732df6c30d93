/*
 * Drives the order payment screen: it loads the order, offers three payment options, and starts a
 * payment by balance, Alipay or WeChat. Every method follows the same sequence: get a request, set
 * the callback, set the response type, then call the endpoint with the order uid. Each result
 * lands in its own LiveData field: payEvent for balance, aliPay for the Alipay body string and
 * wxPay for the WeChat model. Every failure sends its error message as a toast event through
 * eventData.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.data.PayMethod;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AliPayData;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.model.PayTypeModel;
import com.torsatix.app.model.WxPayModel;
import com.torsatix.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderPayViewModel extends BaseViewModel {
    public MutableLiveData<String> commitEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> payEvent = new MutableLiveData<>();
    public MutableLiveData<OrderModel> orderData = new MutableLiveData<>();
    public MutableLiveData<List<PayTypeModel>> payTypeData = new MutableLiveData<>();
    public MutableLiveData<String> aliPay = new MutableLiveData<>();
    public MutableLiveData<WxPayModel> wxPay = new MutableLiveData<>();

    /**
     * The options are fixed at construction in the order balance, Alipay, WeChat, each pairing an
     * icon and label with the PayMethod constant that identifies it; payTypeData is filled
     * synchronously, so it already holds the list when any observer attaches.
     */
    public OrderPayViewModel() {
        List<PayTypeModel> list = new ArrayList<>();
        list.add(new PayTypeModel(R.mipmap.ic_balance, "余额支付", PayMethod.BALANCE));
        list.add(new PayTypeModel(R.mipmap.b_pay_a, "支付宝", PayMethod.ALI));
        list.add(new PayTypeModel(R.mipmap.b_pay_b, "微信", PayMethod.WECHAT));
        payTypeData.setValue(list);
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel<OrderModel>>() {
            @Override
            public void onResponse(BaseModel<OrderModel> resp) {
                orderData.setValue(resp.getData());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                // Null replaces any order loaded earlier, so observers can tell that the latest
                // fetch did not succeed.
                orderData.setValue(null);
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
            }
        });
        Type type = new TypeToken<BaseModel<OrderModel>>() {
        }.getType();
        request.setType(type);
        request.getOrderInfo(uid);
    }

    /**
     * 余额支付
     *
     * @param uid 订单id
     */
    public void orderPay(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel resp) {
                // Any successful response counts as paid; the BaseModel body is not inspected, and
                // payEvent simply becomes true.
                payEvent.setValue(true);
            }

            @Override
            public void onFailure(String code, Throwable err) {
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        // The raw BaseModel type is enough here because only success or failure matters, not a
        // data payload.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        request.setType(type);
        request.orderPay(uid);
    }

    /**
     * 支付宝支付
     *
     * @param uid 订单id
     */
    public void aliPay(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel<AliPayData>>() {
            @Override
            public void onResponse(BaseModel<AliPayData> resp) {
                // Only the body string of the Alipay data is forwarded, so aliPay observers
                // receive text rather than the full AliPayData model.
                aliPay.setValue(resp.getData().getBody());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel<AliPayData>>() {
        }.getType();
        request.setType(type);
        request.aliPay(uid);
    }

    /**
     * 微信支付
     *
     * @param uid 订单id
     */
    public void wxPay(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel<WxPayModel>>() {
            @Override
            public void onResponse(BaseModel<WxPayModel> resp) {
                // Unlike the Alipay path, the whole WeChat payment model is passed to observers.
                wxPay.setValue(resp.getData());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel<WxPayModel>>() {
        }.getType();
        request.setType(type);
        request.weChatPay(uid);
    }

}
