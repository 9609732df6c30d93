/*
 * Holds the profile screen's data as LiveData: an ordered menu of icon-to-label entries and a list
 * of five order-status shortcuts, both set once in the constructor, plus the current user.
 * getUserInfo sends a request whose success stores the user in SharedPreferenceData and publishes
 * it. updateUserInfo and changeMobile send their own requests and, on success, call getUserInfo so
 * the same user LiveData refreshes. Their failures go to the inherited eventData as a toast event.
 * Each request gets its callback and Gson response type before it is sent.
 */
package com.torsatix.app.ui.mine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderTypeModel;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.UserInfo;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MineViewModel extends BaseViewModel {

    /**
     * Keys are mipmap resource ids, so each icon must be distinct, or a later put replaces an
     * earlier entry.
     */
    private MutableLiveData<HashMap<Integer, String>> menuData;
    private MutableLiveData<UserInfo> userData;
    private MutableLiveData<List<OrderTypeModel>> orderTypeData;

    public MineViewModel(){
        menuData = new MutableLiveData<>();
        userData = new MutableLiveData<>();
        orderTypeData = new MutableLiveData<>();

        // A LinkedHashMap keeps insertion order, so the seven menu entries stay in the order
        // written even though the declared type is HashMap.
        HashMap<Integer,String> menuMap=new LinkedHashMap<>();
        menuMap.put(R.mipmap.d_me_a,"我的收藏");
        menuMap.put(R.mipmap.d_me_b,"收货地址");
        menuMap.put(R.mipmap.d_me_c,"交易记录");
        menuMap.put(R.mipmap.d_me_d,"系统消息");
        menuMap.put(R.mipmap.d_me_e,"意见反馈");
        menuMap.put(R.mipmap.d_privacy,"隐私政策");
        menuMap.put(R.mipmap.d_me_f,"设置");

        List<OrderTypeModel> orderTypeList=new ArrayList<>();
        orderTypeList.add(new OrderTypeModel(R.mipmap.d_order_a,"待付款",Constants.ORDER_STATUS_PAYING));
        orderTypeList.add(new OrderTypeModel(R.mipmap.d_order_b,"待发货",Constants.ORDER_STATUS_SENDING));
        orderTypeList.add(new OrderTypeModel(R.mipmap.d_order_c,"待收货",Constants.ORDER_STATUS_RECEIVING));
        orderTypeList.add(new OrderTypeModel(R.mipmap.d_order_d,"待评价",Constants.ORDER_STATUS_EVALUATING));
        orderTypeList.add(new OrderTypeModel(R.mipmap.d_order_e,"退款/售后",Constants.ORDER_STATUS_SERVICING));

        menuData.setValue(menuMap);
        orderTypeData.setValue(orderTypeList);
    }

    public LiveData<HashMap<Integer, String>> getMenuData() {
        return menuData;
    }

    public LiveData<List<OrderTypeModel>> getOrderTypeData() {
        return orderTypeData;
    }

    /**
     * Returns the same userData instance at once on every call; the value arrives later, when
     * onResponse runs, and stays unchanged on failure because onFailure only logs.
     */
    public LiveData<UserInfo> getUserInfo(){
        ApiRetrofitImpl request=getRequest();
       request.setCallBack(new RequestCallBack<BaseModel<UserInfo>>() {
           @Override
           public void onResponse(BaseModel<UserInfo> response) {
               LogUtils.e(">>>>>>> onResponse");
               // The user is saved to preferences before it is published, so observers reacting to
               // the new value can also read the stored user.
               SharedPreferenceData.setUser(response.getData());
               userData.setValue(response.getData());
           }

           @Override
           public void onFailure(String code, Throwable t) {
               LogUtils.e(">>>>>>> onFailure");
           }
       });

       // The TypeToken keeps the full generic type BaseModel<UserInfo>; a plain BaseModel.class
       // would lose the UserInfo parameter.
       Type tClass=new TypeToken<BaseModel<UserInfo>>(){}.getType();
       request.setType(tClass);
       request.getUserInfo();
        return userData;
    }


    //更新用户信息
    public void updateUserInfo(UpdateUserType type,String value){
        ApiRetrofitImpl request=getRequest();
        request.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                // A successful update triggers a fresh getUserInfo request instead of patching
                // userData locally, so the profile shows what the server returns.
                getUserInfo();
                LogUtils.e(">>>>>>> onResponse");
            }

            @Override
            public void onFailure(String code, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type tClass=new TypeToken<BaseModel>(){}.getType();
        request.setType(tClass);
        request.updateUserInfo(type,value);
    }

    //更换手机号
    public void changeMobile(String mobile,String captcha,String oldMobile,String oldCaptcha){
        ApiRetrofitImpl request=getRequest();
        request.setCallBack(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                getUserInfo();
                LogUtils.e(">>>>>>> onResponse");
            }

            @Override
            public void onFailure(String code, Throwable t) {
                eventData.setValue(new EventModel(EventEnum.TOAST, t.getMessage()));
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        Type tClass=new TypeToken<BaseModel>(){}.getType();
        request.setType(tClass);
        request.changeMobile(mobile,captcha,oldMobile,oldCaptcha);
    }


    /**
     * Selects which profile field updateUserInfo changes; the value string is passed along with it
     * unchanged.
     */
    public enum UpdateUserType {
        NICK_NAME,//昵称
        AVATAR,//头像
        SEX,//性别
        BIRTHDAY//生日
    }



}
