/*
 * Loads pages of goods that match a filter map built by the caller, and offers a fixed set of sort
 * options. The sort list is built once in the constructor and exposed through sortList. getData
 * forwards page, limit and params to the goods-list request and posts each page, or null on
 * failure, to one holder that every call returns.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.SortModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsViewModel extends BaseViewModel {
    private SingleLiveData<GoodsListModel<GoodsModel>> dataList = new SingleLiveData<>();
    /**
     * Set once at construction. LiveData keeps the latest value, so observers get the five options
     * as soon as they subscribe.
     */
    public MutableLiveData<List<SortModel>> sortList = new MutableLiveData<>();
    public GoodsViewModel(){
        List<SortModel> sort = new ArrayList<>();
        // Each SortModel pairs a display label with a key string such as "sales_desc".
        sort.add(new SortModel("销量","sales_desc"));
        sort.add(new SortModel("上架时间","create_desc"));
        sort.add(new SortModel("价格","price_desc"));
        sort.add(new SortModel("人气","popularity_desc"));
        // Only this entry passes a third argument, false. The other four use the two-argument
        // constructor.
        sort.add(new SortModel("更新","update_desc",false));
        sortList.setValue(sort);
    }
    public LiveData<GoodsListModel<GoodsModel>> getData(SmartRefreshLayout smartRefreshLayout, int page, HashMap<String, String> params) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(smartRefreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<GoodsModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<GoodsModel>> data) {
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
        apiRetrofit.setType(new TypeToken<BaseModel<GoodsListModel<GoodsModel>>>() {
        }.getType());
        // params is passed through as given, with page and limit sent beside it as strings.
        apiRetrofit.getGoodsList(page+"",Constants.PAGE_LIMIT+"",params);
        return dataList;
    }
}
