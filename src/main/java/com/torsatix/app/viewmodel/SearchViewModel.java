/*
 * Supplies data for the search screen: getData fetches a page of goods filtered by a caller-built
 * parameter map, and getHistoryData reads saved search terms from shared preferences. Goods pages
 * arrive asynchronously in the shared dataList, which every getData call returns, while history is
 * read synchronously.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends BaseViewModel {
    private SingleLiveData<GoodsListModel<GoodsModel>> dataList = new SingleLiveData<>();
    public MutableLiveData<List<String>> historyList = new MutableLiveData<>();

    public SearchViewModel() {
    }

    public LiveData<GoodsListModel<GoodsModel>> getData(SmartRefreshLayout refreshLayout, int page, HashMap<String, String> params) {
        ApiRetrofitImpl request = getRequest();
        request.setRefreshLayout(refreshLayout);
        request.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<GoodsModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<GoodsModel>> resp) {
                LogUtils.e(">>>>>>> onResponse");
                dataList.postValue(resp.getData());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        Type type = new TypeToken<BaseModel<GoodsListModel<GoodsModel>>>() {
        }.getType();
        request.setType(type);
        // The page number and page limit are turned into strings, so page 1 is sent as "1". The
        // params map is forwarded as is, so the caller decides which filters apply.
        request.getGoodsList(page + "", Constants.PAGE_LIMIT + "", params);
        return dataList;
    }

    public LiveData<List<String>> getHistoryData() {
        // Stored history is reread on each call, so terms saved since the last call appear;
        // setValue puts the latest list in historyList before it is returned.
        List<String> list = SharedPreferenceData.getSearchHistory();
        historyList.setValue(list);
        return historyList;
    }

}
