/*
 * Loads pages of evaluations for one goods item, filtered by the goodsId, attribute and specId the
 * caller passes. It takes a request from getRequest, binds the refresh layout to it, and publishes
 * each page, or null on failure, on one holder that every call returns.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EvaluateModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

public class CommentViewModel extends BaseViewModel {
    /**
     * The same instance is returned for every page, so one observer sees the whole paging
     * sequence.
     */
    private SingleLiveData<GoodsListModel<EvaluateModel>> dataList = new SingleLiveData<>();

    /**
     * goodsId, attribute and specId are passed through unchanged to the evaluate-list request. The page
     * size is fixed at 10.
     */
    public LiveData<GoodsListModel<EvaluateModel>> getData(SmartRefreshLayout smartRefreshLayout, int page, String goodsId, String attribute, String specId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(smartRefreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<EvaluateModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<EvaluateModel>> data) {
                LogUtils.e(">>>>>>> onResponse");
                // Only the inner payload is posted, not the BaseModel wrapper.
                dataList.postValue(data.getData());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<GoodsListModel<EvaluateModel>>>() {
        }.getType());
        // Page number and limit are converted to strings by concatenation, so page 1 is sent as
        // "1".
        apiRetrofit.getEvaluateList(page + "", Constants.PAGE_LIMIT + "", goodsId, attribute, specId);
        return dataList;
    }
}
