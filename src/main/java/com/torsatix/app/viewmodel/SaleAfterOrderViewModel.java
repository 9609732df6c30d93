/*
 * Backs the after-sale order list and detail screens. The constructor fixes four tab labels,
 * getData fetches one page of after-sale orders for a status, and getDetails fetches one order by
 * id. Cancel and delete raise a REFRESH event on success and leave the reload to observers.
 * getData and getDetails return the same LiveData field on every call, so the caller observes the
 * returned object and the response arrives there later.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.ServiceOrderModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaleAfterOrderViewModel extends BaseViewModel {
    /**
     * One field is shared by every getData call, so pages requested for any status reach the same
     * observers.
     */
    private SingleLiveData<GoodsListModel<ServiceOrderModel>> dataList = new SingleLiveData<>();
    private MutableLiveData<List<String>> tabData = new MutableLiveData<>();
    private MutableLiveData<ServiceOrderModel> details = new MutableLiveData<>();

    public SaleAfterOrderViewModel() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("处理中");
        list.add("已退款");
        list.add("已驳回");
        // The tabs are All, Processing, Refunded and Rejected; setting them in the constructor
        // makes the list available as soon as getTabData is observed.
        tabData.setValue(list);
    }

    public LiveData<GoodsListModel<ServiceOrderModel>> getData(SmartRefreshLayout refreshLayout, int page, String status) {
        ApiRetrofitImpl request = getRequest();
        request.setRefreshLayout(refreshLayout);
        request.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<ServiceOrderModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<ServiceOrderModel>> resp) {
                LogUtils.e(">>>>>>> onResponse");
                // postValue lets the result be delivered from any thread; LiveData then dispatches
                // it to observers on the main thread.
                dataList.postValue(resp.getData());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        Type responseType = new TypeToken<BaseModel<GoodsListModel<ServiceOrderModel>>>() {
        }.getType();
        request.setType(responseType);
        // Page and page size go out as strings, so page 3 is sent as "3" and PAGE_LIMIT as its
        // decimal text; status is passed through unchanged.
        request.getAftermarketList(page + "", Constants.PAGE_LIMIT + "", status);
        return dataList;
    }

    public LiveData<ServiceOrderModel> getDetails(String id) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel<ServiceOrderModel>>() {
            @Override
            public void onResponse(BaseModel<ServiceOrderModel> resp) {
                details.setValue(resp.getData());
            }

            @Override
            public void onFailure(String code, Throwable err) {
                // A failure here only logs, and details keeps whatever value it had, so observers
                // get no signal for a failed lookup.
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel<ServiceOrderModel>>() {
        }.getType();
        request.setType(type);
        request.getAftermarketInfo(id);
        return details;
    }

    /**
     * 取消售后订单
     *
     * @param uid 售后订单ID
     */
    public void cancelAftermarket(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel resp) {
                // Success raises REFRESH instead of editing the list directly, leaving it to
                // observers of the event to reload the list.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String code, Throwable err) {
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        request.setType(type);
        request.cancelAftermarket(uid);
    }

    /**
     * 删除售后订单
     *
     * @param uid 售后订单ID
     */
    public void deleteAftermarket(String uid) {
        ApiRetrofitImpl request = getRequest();
        request.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel resp) {
                // Delete reports success the same way, through a REFRESH event; in both methods a
                // failure shows the error's message as a toast.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String code, Throwable err) {
                eventData.setValue(new EventModel(EventEnum.TOAST, err.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        request.setType(type);
        request.deleteAftermarket(uid);
    }

    public LiveData<List<String>> getTabData() {
        return tabData;
    }

}
