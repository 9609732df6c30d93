package com.torsatix.app.ui.home;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.HomeDataModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;
import com.torsatix.app.viewmodel.BaseViewModel;

import java.lang.reflect.Type;

/**
 * Requests one page of home data and publishes it, or null on failure, through a single
 * SingleLiveData shared by all calls.
 */
public class HomeViewModel extends BaseViewModel {

    private SingleLiveData<HomeDataModel> dataList = new SingleLiveData<>();

    public LiveData<HomeDataModel> getData(SmartRefreshLayout refreshLayout, int page) {
        // The refresh layout is handed to each new request, and page and Constants.PAGE_LIMIT are
        // sent as strings.
        ApiRetrofitImpl request = getRequest(true);
        request.setRefreshLayout(refreshLayout);
        request.setCallBack(new RequestCallBack<BaseModel<HomeDataModel>>() {
            @Override
            public void onResponse(BaseModel<HomeDataModel> response) {
                LogUtils.e(">>>>>>> onResponse");
                // postValue may be called from any thread and delivers on the main thread, where
                // the HomeFragment observer runs.
                dataList.postValue(response.getData());
            }

            @Override
            public void onFailure(String des, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        // The anonymous TypeToken keeps the generic type BaseModel<HomeDataModel> so the response
        // can be parsed into it.
        Type type = new TypeToken<BaseModel<HomeDataModel>>() {
        }.getType();
        request.setType(type);
        request.homeData(page + "", Constants.PAGE_LIMIT + "");
        return dataList;
    }
}
