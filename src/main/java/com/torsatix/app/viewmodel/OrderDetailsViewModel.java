/*
 * Loads one order for a details screen. getOrderInfo gets a request from the base view model,
 * attaches a callback that writes the result into orderData, then sends the request by uid. On
 * failure orderData becomes null and the error message goes out as a toast event on eventData.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.OrderModel;

import java.lang.reflect.Type;

public class OrderDetailsViewModel extends BaseViewModel {
    public MutableLiveData<OrderModel> orderData = new MutableLiveData<>();
    public MutableLiveData<AddressListModel.AddressModel> addressData = new MutableLiveData<>();

    public OrderDetailsViewModel() {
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
                orderData.setValue(null);
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
            }
        });
        // The anonymous TypeToken subclass keeps the generic BaseModel<OrderModel> type, which
        // erasure would otherwise lose, so the response can be parsed into that shape.
        Type type = new TypeToken<BaseModel<OrderModel>>() {
        }.getType();
        request.setType(type);
        request.getOrderInfo(uid);
    }
}
