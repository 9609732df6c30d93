/*
 * Loads pages of the user's collected goods and removes a collected item. Page results go to one
 * shared holder that every getData call returns, and null is posted when a load fails.
 * deleteCollection publishes REFRESH through the inherited eventData on success and only logs on
 * failure. Every call builds a new request through getRequest, which also brackets it with loading
 * start and end events.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.CollectGoodsModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

public class CollectViewModel extends BaseViewModel {
    /**
     * Reused by all getData calls, so observers receive each page, or null, on the same instance.
     */
    private SingleLiveData<GoodsListModel<CollectGoodsModel>> dataList = new SingleLiveData<>();

    public LiveData<GoodsListModel<CollectGoodsModel>> getData(SmartRefreshLayout refreshLayout, int page) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(refreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<CollectGoodsModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<CollectGoodsModel>> data) {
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
        // The anonymous TypeToken subclass keeps the nested generic type for Gson.
        apiRetrofit.setType(new TypeToken<BaseModel<GoodsListModel<CollectGoodsModel>>>() {
        }.getType());
        apiRetrofit.getCollectionList(page + "", Constants.PAGE_LIMIT + "");
        return dataList;
    }

    public void deleteCollection(String id) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // The list is not edited locally, so REFRESH is the only signal the screen gets.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.deleteCollection(id);
    }
}
