/*
 * Supports order submission: it loads the user's default address and submits an order for an
 * address, a goods id string and a note. Both results go to public LiveData fields. addressData
 * gets the address or null, and commitEvent gets the new order number or an empty string, so the
 * screen can tell success from failure by value alone. Failures in commitData also raise a TOAST
 * through the inherited eventData.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.CommitOrderNoModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.utils.LogUtils;

public class OrderCommitViewModel extends BaseViewModel {
    public MutableLiveData<String> commitEvent = new MutableLiveData<>();
    /**
     * Set to null after a failed load, and also whenever a successful reply carries no data.
     */
    public MutableLiveData<AddressListModel.AddressModel> addressData = new MutableLiveData<>();

    public void getDefaultAddress() {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<AddressListModel.AddressModel>>() {
            @Override
            public void onResponse(BaseModel<AddressListModel.AddressModel> data) {
                addressData.setValue(data.getData());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                addressData.setValue(null);
                LogUtils.e(">>>>>>> onFailure");
            }

            // onJson is also overridden, to log the raw reply text of this request.
            @Override
            public void onJson(String result) {
                LogUtils.e("jsonstrr >>> " + result);
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<AddressListModel.AddressModel>>() {
        }.getType());
        apiRetrofit.getDefaultAddress();
    }

    public void commitData(String addressId, String goodsIds, String content) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<CommitOrderNoModel>>() {
            @Override
            public void onResponse(BaseModel<CommitOrderNoModel> data) {
                // The event value is the order_no field of the reply.
                commitEvent.setValue(data.getData().getOrder_no());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                // An empty string marks failure. Because setValue delivers at once to active
                // observers, commitEvent observers see it before the toast event.
                commitEvent.setValue("");
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<CommitOrderNoModel>>() {
        }.getType());
        // addressId, goodsIds and content are sent unchanged.
        apiRetrofit.createOrder(addressId, goodsIds, content);
    }
}
