/*
 * Drives the address list screen: it loads one page of addresses, deletes an address, or marks one
 * as the default. Each call takes a fresh request object from BaseViewModel.getRequest, which
 * emits the start event. It then attaches a callback and the Gson response type before calling the
 * endpoint method. A loaded page is published on one holder shared by every getData call. The two
 * write actions publish a REFRESH event on success so the screen can reload the list.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

public class AddressViewModel extends BaseViewModel {
    /**
     * One holder for all page loads: every getData call returns this same instance, so successive
     * pages, or null for a failed one, arrive on the same stream.
     */
    private SingleLiveData<AddressListModel> dataList = new SingleLiveData<>();

    public LiveData<AddressListModel> getData(SmartRefreshLayout refreshLayout, int page) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(refreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<AddressListModel>>() {
            @Override
            public void onResponse(BaseModel<AddressListModel> data) {
                LogUtils.e(">>>>>>> onResponse");
                dataList.postValue(data.getData());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        // The anonymous TypeToken subclass keeps the full generic type, including
        // AddressListModel, which a plain class literal would lose to erasure.
        apiRetrofit.setType(new TypeToken<BaseModel<AddressListModel>>() {
        }.getType());
        // Page and limit are sent as strings built by concatenation, so page 2 is sent as "2".
        apiRetrofit.getAddressList(page + "", Constants.PAGE_LIMIT + "");
        return dataList;
    }

    public void deleteAddress(String addressId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Success only signals REFRESH. Nothing is removed from dataList here, so the list
                // changes only when it is loaded again.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                // Failure is only logged, so no event reaches the screen.
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.deleteAddress(addressId);
    }

    public void setDefaultAddress(String addressId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Same success path as deleteAddress: the new default shows only after the screen
                // reloads on REFRESH.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.setDefaultAddress(addressId);
    }
}
