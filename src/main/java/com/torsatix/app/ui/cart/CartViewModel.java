/*
 * Sends the cart requests for CartFragment and reports the results through LiveData: one page of
 * cart items, a flag after a deletion, and events for toasts and refreshes. Each method takes a
 * fresh request object from BaseViewModel, sets a callback and a Gson type for the response
 * wrapper, and then fires the call. getData returns the same dataList every time, so each page's
 * result, or null on failure, arrives on that one stream.
 */
package com.torsatix.app.ui.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.CartModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SingleLiveData;
import com.torsatix.app.viewmodel.BaseViewModel;

import java.lang.reflect.Type;

public class CartViewModel extends BaseViewModel {

    /**
     * Shared by every getData call and holds either the latest page or null.
     */
    private SingleLiveData<GoodsListModel<CartModel>> dataList = new SingleLiveData<>();
    /**
     * Set to true only after a delete succeeds, which makes the fragment clear the selection and
     * reload.
     */
    public MutableLiveData<Boolean> clearEvent = new MutableLiveData<>();

    public LiveData<GoodsListModel<CartModel>> getData(SmartRefreshLayout refreshLayout,int page){
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setRefreshLayout(refreshLayout);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<GoodsListModel<CartModel>>>() {
            @Override
            public void onResponse(BaseModel<GoodsListModel<CartModel>> baseModel) {
            LogUtils.e(">>>>>>> onResponse");
                // postValue rather than setValue, so the value reaches observers on the main
                // thread whichever thread runs the callback.
                dataList.postValue(baseModel.getData());
            }

            @Override
            public void onFailure(String msg, Throwable t) {
            LogUtils.e(">>>>>>> onFailure");
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                // null tells the observer that the page it asked for did not come.
                dataList.postValue(null);
            }
        });
        // TypeToken keeps the nested generic type so the JSON can be parsed into a BaseModel of
        // GoodsListModel of CartModel.
        Type type = new TypeToken<BaseModel<GoodsListModel<CartModel>>>() { }.getType();
        apiRetrofit.setType(type);
        // Page number and page size are both sent as strings.
        apiRetrofit.getCartList(page+"",Constants.PAGE_LIMIT+"");
        return dataList;
    }

    public void deleteCart(String ids){
        ApiRetrofitImpl apiRetrofit = getRequest();
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                clearEvent.setValue(true);
            }

            @Override
            public void onFailure(String msg, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST,t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel>() { }.getType();
        apiRetrofit.setType(type);
        // ids is the comma-separated list of cart ids built by the fragment.
        apiRetrofit.deleteCart(ids);
    }

    public void updateCartGoods(String cartId, int number){
        ApiRetrofitImpl apiRetrofit = getRequest(false,false);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel baseModel) {
                // Success sends a REFRESH event, which makes the fragment reload the cart from
                // page 1 and show the new quantity.
                eventData.setValue(new EventModel(EventEnum.REFRESH,null));
            }

            @Override
            public void onFailure(String msg, Throwable t) {
                // A failed quantity update is only logged, with no toast and no refresh, so the
                // row keeps its old number.
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type type = new TypeToken<BaseModel>() { }.getType();
        apiRetrofit.setType(type);
        apiRetrofit.updateCartGoods(cartId, number +"");
    }
}
