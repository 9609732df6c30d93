/*
 * Runs the order list screen: six status tabs, paged order loading, and three order actions
 * (cancel, remind delivery and confirm receipt). Tab labels are built once in the constructor.
 * getData sends the page and a status string and posts each page, or null, to one shared holder.
 * Actions report through two channels: optionEvent carries a message for the screen, and the
 * inherited eventData carries REFRESH on success or a TOAST with the failure text. Every call gets
 * a fresh request from getRequest.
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
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

public class MyOrderViewModel extends BaseViewModel {
    /**
     * Holds the last action message. remindDelivery and confirmReceipt set it, while cancelOrder
     * does not.
     */
    public MutableLiveData<String> optionEvent = new MutableLiveData<>();
    private SingleLiveData<GoodsListModel<OrderModel>> dataList = new SingleLiveData<>();
    /**
     * Private and exposed read-only through getTabData, so screens cannot replace the tab list.
     */
    private MutableLiveData<List<String>> tabData = new MutableLiveData<>();

    public MyOrderViewModel() {
        List<String> tab = new ArrayList<>();
        // The labels, in order: all, awaiting payment, awaiting shipment, awaiting receipt,
        // awaiting review, completed. Mapping a tab to the status string sent to getData is left
        // to the caller.
        tab.add("全部");
        tab.add("待付款");
        tab.add("待发货");
        tab.add("待收货");
        tab.add("待评价");
        tab.add("已完成");
        tabData.setValue(tab);
    }

    public LiveData<GoodsListModel<OrderModel>> getData(SmartRefreshLayout refreshLayout, int page, String status) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(refreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<OrderModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<OrderModel>> data) {
                LogUtils.e(">>>>>>> onResponse");
                dataList.postValue(data.getData());
            }

            @Override
            public void onFailure(String message, Throwable t) {
                // A failure first raises a toast with the throwable's message, then posts null for
                // the missing page.
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<GoodsListModel<OrderModel>>>() {
        }.getType());
        // status is forwarded unchanged. The page size is fixed at 10.
        apiRetrofit.getOrderList(page + "", Constants.PAGE_LIMIT + "", status);
        return dataList;
    }

    public void cancelOrder(String orderId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Cancelling shows no message, so the screen learns of success only through
                // REFRESH.
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.cancelOrder(orderId);
    }

    public void remindDelivery(String orderId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Only the message is sent here, with no REFRESH.
                optionEvent.setValue("已通知商家尽快发货");
            }

            @Override
            public void onFailure(String message, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.remindDelivery(orderId);
    }

    public void confirmReceipt(String orderId) {
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                // Confirming receipt sends both signals: the message first, then REFRESH.
                optionEvent.setValue("确认收货成功");
                setEvent(EventEnum.REFRESH);
            }

            @Override
            public void onFailure(String message, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel>() {
        }.getType());
        apiRetrofit.confirmReceipt(orderId);
    }

    public LiveData<List<String>> getTabData() {
        // Returned as LiveData so callers cannot set it.
        return tabData;
    }
}
