/*
 * Backs the goods detail screen: it loads one item, toggles its collected state, and adds it to
 * the cart. Results take three routes: the item goes to a single holder, collection changes set
 * isCollect, and cart outcomes become TOAST events on the inherited eventData. Each action gets
 * its own request object from getRequest, so loading start and end events surround every call.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

import java.util.List;

public class GoodsDetailsViewModel extends BaseViewModel {
    public MutableLiveData<List<String>> historyList = new MutableLiveData<>();
    /**
     * Set to true after a successful add and to false after a successful cancel. A failed call
     * leaves the last value in place.
     */
    public MutableLiveData<Boolean> isCollect = new MutableLiveData<>();
    private SingleLiveData<GoodsModel> dataList = new SingleLiveData<>();

    public LiveData<GoodsModel> getData(String goodsId, String userId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsModel>>() {
            @Override
            public void onResponse(BaseModel<GoodsModel> data) {
                LogUtils.e(">>>>>>> onResponse");
                // Only success posts. Unlike the list view models, a failed load sends nothing to
                // dataList, so observers keep whatever they last received.
                dataList.postValue(data.getData());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<GoodsModel>>() {
        }.getType());
        apiRetrofit.getGoodsInfo(goodsId, userId);
        return dataList;
    }

    public void addCollection(String goodsId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Uses setValue, which LiveData only allows on the main thread.
                isCollect.setValue(true);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.addCollection(goodsId);
    }

    public void deleteCollection(String goodsId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                isCollect.setValue(false);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        // Removal goes through the cancelCollection endpoint.
        apiRetrofit.cancelCollection(goodsId);
    }

    public void addCart(String goodsId, String attribute, String specId, String quantity) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // A fixed success text is shown as a toast.
                eventData.setValue(new EventModel(EventEnum.TOAST, "加入购物车成功"));
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
                // The failure toast shows the throwable's message, not the message argument.
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.addCart(goodsId, attribute, specId, quantity);
    }
}
