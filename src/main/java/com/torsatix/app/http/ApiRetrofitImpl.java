/*
 * Wraps a Retrofit client so screens can fire backend calls and receive results through one
 * RequestCallBack. A caller creates an instance and sets the callback. It may also set a target
 * Type, refresh layout, progress dialog and finish listener, then call one request method. That
 * method puts its arguments in a string map under the server's field names, logs it, and passes
 * the Call to startRequest. startRequest reads the JSON envelope, closes the UI hooks through
 * setRequestFinish, then reports the raw text or a Gson-built model, or a failure code and
 * message. Those fields are read when the response arrives.
 */
package com.torsatix.app.http;

import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.data.Constants;
import com.torsatix.app.ui.mine.MineViewModel;
import com.torsatix.app.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 业务模块请求接口实现类
 */
public class ApiRetrofitImpl {

    /**
     * Envelope keys read from every 200 response; both must be present, because getString throws
     * on a missing key and sends the response down the exception path.
     */
    private final String JSON_KEY_CODE = "code";
    private final String JSON_KEY_MSG = "message";
    /**
     * Message given to onFailure when the status is not 200, the call fails in transport, or
     * handling throws; otherwise the server's own message is passed on.
     */
    private final String REQUEST_FAILED_MSG_DEFAULT = "网络异常";

    /**
     * Created once in the constructor; every request method builds its Call from it.
     */
    private ApiRequest apiRequest;

    private Gson gson = new Gson();

    /**
     * Target of Gson deserialization on success; left null, onResponse gets the raw body string
     * instead of a model.
     */
    private Type type;

    /**
     * Optional; closed in setRequestFinish once the request ends, whether it succeeded or not.
     */
    private QMUITipDialog progressDialog;

    /**
     * Must be set before a response arrives: startRequest calls it on every path with no null
     * check.
     */
    private RequestCallBack callback;

    /**
     * Optional; both its refresh and its load-more are finished with the success flag when the
     * request ends.
     */
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Optional; told the final code before the callback runs.
     */
    private RequestFinishListener finishListener;

    public void setCallBack(RequestCallBack callback) {
        this.callback = callback;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setFinishListener(RequestFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setProgressDialog(QMUITipDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Stops the UI work tied to this request. A code equal to REQUEST_CODE_SUCCESS finishes the
     * refresh layout as successful, any other code as failed. The listener then gets the code, and
     * the dialog is closed last. startRequest calls this before the callback, so spinners stop
     * before business code runs; code must not be null.
     */
    private void setRequestFinish(String code) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(code.equals(Constants.REQUEST_CODE_SUCCESS));
            smartRefreshLayout.finishLoadMore(code.equals(Constants.REQUEST_CODE_SUCCESS));
        }
        if (finishListener != null) {
            finishListener.requestFinished(code);
        }
        // The dialog's window may already be gone when a late response lands; these three
        // exceptions are printed and swallowed so the callback still runs.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog.cancel();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (WindowManager.BadTokenException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            }
        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        smartRefreshLayout = refreshLayout;
    }

    /**
     * Returns the string under key, or an empty string when the key is missing or reading it
     * throws, instead of propagating the error.
     */
    private String getValueForJson(JSONObject json, String key) {
        String value = "";
        try {
            value = json.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Receives the request's final code, the same one used to finish the refresh layout.
     */
    public interface RequestFinishListener {

        void requestFinished(String code);

    }

    /**
     * Runs the call asynchronously. A 200 body is parsed as JSON and its code decides success; a
     * non-200 status, a transport failure or an exception while handling becomes onFailure with
     * REQUEST_CODE_EXCEPTION and the default message.
     */
    public void startRequest(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtils.e("response == " + response.toString());
                String result = "";
                try {
                    String code = "";
                    String message = "";
                    // Only status 200 has its body read; for example a 500 skips the body and
                    // reports REQUEST_CODE_EXCEPTION with the default message.
                    if (response.code() == 200) {
                        // string() consumes the body, so the text is kept in result for both the
                        // Gson step and the onJson fallback.
                        result = response.body().string();
                        LogUtils.e("result == " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString(JSON_KEY_CODE);
                        message = jsonObject.getString(JSON_KEY_MSG);
                    } else {
                        code = Constants.REQUEST_CODE_EXCEPTION;
                        message = REQUEST_FAILED_MSG_DEFAULT;
                    }
                    // Runs before the callback, so the refresh layout, listener and dialog are
                    // finished even if the callback itself throws.
                    setRequestFinish(code);
                    // Only a server code matching REQUEST_CODE_SUCCESS counts as success; any
                    // other code goes to onFailure together with the server's message.
                    if (Constants.REQUEST_CODE_SUCCESS.equals(code)) {
                        // If Gson throws here, setRequestFinish has already run with the success
                        // code; the catch below then runs it again with REQUEST_CODE_FAILED and
                        // reports the raw text through onJson before onFailure.
                        callback.onResponse(type == null ? result : gson.fromJson(result, type));
                    } else {
                        callback.onFailure(code, new Throwable(message));
                    }
                } catch (Exception e) {
                    LogUtils.e("request exception: " + e.getMessage());
                    e.printStackTrace();
                    // Reached for malformed JSON, a missing code or message key, a Gson error or
                    // an exception thrown by the callback. The finish hooks get
                    // REQUEST_CODE_FAILED while the callback gets REQUEST_CODE_EXCEPTION; onJson
                    // gets whatever body text was read, or an empty string if the failure came
                    // first.
                    setRequestFinish(Constants.REQUEST_CODE_FAILED);
                    callback.onJson(result);
                    callback.onFailure(Constants.REQUEST_CODE_EXCEPTION, new Throwable(REQUEST_FAILED_MSG_DEFAULT));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e("Throwable == " + t.toString());
                // Transport failures such as timeouts or no connection land here with no body; the
                // finish hooks get REQUEST_CODE_FAILED.
                setRequestFinish(Constants.REQUEST_CODE_FAILED);
                callback.onFailure(Constants.REQUEST_CODE_EXCEPTION, new Throwable(REQUEST_FAILED_MSG_DEFAULT));
            }
        });
    }

    /**
     * Each instance builds its own OkHttp client and Retrofit service; isWithoutToken true makes
     * the interceptor leave out the Authorization header.
     */
    public ApiRetrofitImpl(boolean isWithoutToken) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // HTTP_CONNECT is read as milliseconds and limits only connecting; read and write timeouts
        // keep OkHttp's defaults.
        okHttpClientBuilder.connectTimeout(Constants.HTTP_CONNECT, TimeUnit.MILLISECONDS);
        // Every call passes through BaseInterceptor, which replaces the request's headers.
        okHttpClientBuilder.addInterceptor(new BaseInterceptor(isWithoutToken));

        // Retrofit rejects a base URL whose path does not end in a slash. The Gson factory is
        // registered, but the calls here return raw ResponseBody, which startRequest parses
        // itself.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.BASE_URL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiRequest = retrofit.create(ApiRequest.class);
    }

    public ApiRetrofitImpl() {
        this(false);
    }

    /**
     * Sends the login call with an empty map through the normal response handling.
     */
    public void test() {
        HashMap<String, String> params = new HashMap<>();
        Call<ResponseBody> call = apiRequest.login(params);
        startRequest(call);
    }

    /**
     * 用户模块
     */
    //发验证码
    public void sendCode(String mobile, String code) {
        // Like every request method below, this builds a new map under the server's field names,
        // logs it, and hands the Call to startRequest; the result arrives through the callback,
        // not a return value.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", "SMS_TEMPLATE_CODE");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.sendCode(params);
        startRequest(call);
    }

    //注册
    public void register(String mobile, String password, String captcha) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("captcha", captcha);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.register(params);
        startRequest(call);
    }

    //登录
    public void login(String mobile, String password) {
        HashMap<String, String> params = new HashMap<>();
        // login_type selects password login; the password value is masked by requestLog.
        params.put("login_type", "password");
        params.put("mobile", mobile);
        params.put("password", password);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.login(params);
        startRequest(call);
    }

    //忘记密码
    public void forgetPw(String mobile, String captcha, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("password", password);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.forgetPw(params);
        startRequest(call);
    }

    //修改密码
    public void changePassword(String mobile, String captcha, String password) {
        // Sends the same three fields as forgetPw, to a different endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("password", password);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.changePassword(params);
        startRequest(call);
    }

    /**
     * Sends an empty map without logging it.
     */
    public void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        Call<ResponseBody> call = apiRequest.getUserInfo(params);
        startRequest(call);
    }

    //上传图片
    public void uploadImage(String path) {
        // The file is not opened here; OkHttp reads it when the body is written, so a missing path
        // becomes a failed call reported through onFailure, not an exception from this method. The
        // part is named file and carries the file's own name.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(part);
        Call<ResponseBody> call = apiRequest.upload(list);
        startRequest(call);
    }

    //修改个人信息
    public void updateUserInfo(MineViewModel.UpdateUserType type, String value) {
        HashMap<String, String> params = new HashMap<>();
        String key = "";
        // Maps the field to its server key, so only that one field is sent; for example SEX with
        // value 1 sends {sex=1}.
        switch (type) {
            case NICK_NAME:
                key = "nickname";
                break;
            case AVATAR:
                key = "avatar";
                break;
            case SEX:
                key = "sex";
                break;
            case BIRTHDAY:
                key = "birthday";
                break;
            default:
                break;
        }
        params.put(key, value);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.updateUserInfo(params);
        startRequest(call);
    }

    //更换手机号码
    public void changeMobile(String mobile, String captcha, String oldMobile, String oldCaptcha) {
        // Sends the new number with its captcha and the old number with its own captcha.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("old_mobile", oldMobile);
        params.put("old_captcha", oldCaptcha);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.changeMobile(params);
        startRequest(call);
    }

    /**
     * page and limit are passed through as strings, unchecked; the same paging pair appears in the
     * other list methods.
     */
    public void getTradeList(String page, String limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getTradeList(params);
        startRequest(call);
    }

    /**
     * 地址模块
     */
    public void getAddressList(String page, String limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getAddressList(params);
        startRequest(call);
    }

    public void getDefaultAddress() {
        HashMap<String, String> params = new HashMap<>();
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getDefaultAddress(params);
        startRequest(call);
    }

    //编辑地址
    public void updateAddress(String id, String name, String phone, String province, String city, String area,
                              String address, boolean isDefault) {
        HashMap<String, String> params = new HashMap<>();
        // An empty or null id is left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("receiver", name);
        params.put("mobile", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        // is_default is sent as 1 for true and 2 for false.
        params.put("is_default", isDefault ? "1" : "2");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.updateAddress(params);
        startRequest(call);
    }

    public void setDefaultAddress(String id) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        // Reuses the updateAddress endpoint with only id and is_default=1; the receiver and
        // location fields are not sent.
        params.put("is_default", "1");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.updateAddress(params);
        startRequest(call);
    }

    public void deleteAddress(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteAddress(params);
        startRequest(call);
    }

    /**
     * 收藏模块
     */
    public void getCollectionList(String page, String limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getCollectionList(params);
        startRequest(call);
    }

    public void isCollection(String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.isCollection(params);
        startRequest(call);
    }

    /**
     * addCollection and cancelCollection key by goods_id, while deleteCollection below keys by id.
     */
    public void addCollection(String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.addCollection(params);
        startRequest(call);
    }

    public void cancelCollection(String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.cancelCollection(params);
        startRequest(call);
    }

    public void deleteCollection(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteCollection(params);
        startRequest(call);
    }

    /**
     * 意见反馈模块
     */
    public void addFeedback(String content, String userName, String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("name", userName);
        params.put("mobile", mobile);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.addFeedback(params);
        startRequest(call);
    }

    /**
     * 购物车模块
     */
    public void getCartList(String page, String limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getCartList(params);
        startRequest(call);
    }

    /**
     * The goods id, attribute and specification id together pick the item; quantity is sent as
     * given.
     */
    public void addCart(String goodsId, String attribute, String specId, String quantity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("attribute", attribute);
        params.put("goods_specification_id", specId);
        params.put("quantity", quantity);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.addCart(params);
        startRequest(call);
    }

    public void updateCartGoods(String id, String quantity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("quantity", quantity);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.updateCartGoods(params);
        startRequest(call);
    }

    public void deleteCart(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteCart(params);
        startRequest(call);
    }

    /**
     * 订单模块
     */
    public void getOrderList(String page, String limit, String status) {
        // status is passed through as a string next to the paging pair.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("status", status);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getOrderList(params);
        startRequest(call);
    }

    public void getAftermarketList(String page, String limit, String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("status", status);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getAftermarketList(params);
        startRequest(call);
    }

    public void getAftermarketInfo(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getAftermarketInfo(params);
        startRequest(call);
    }

    public void remindDelivery(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.remindDelivery(params);
        startRequest(call);
    }

    public void confirmReceipt(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.confirmReceipt(params);
        startRequest(call);
    }

    public void cancelOrder(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.cancelOrder(params);
        startRequest(call);
    }

    public void cancelAftermarket(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.cancelAftermarket(params);
        startRequest(call);
    }

    public void deleteAftermarket(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteAftermarket(params);
        startRequest(call);
    }

    /**
     * Sends the same refund fields as applyAfterSale, keyed by id instead of order_id.
     */
    public void editAftermarket(String refundId, String reason, String refundRemark, String number, String amount, String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", refundId);
        params.put("refund_reason", reason);
        params.put("refund_remark", refundRemark);
        params.put("refund_quantity", number);
        params.put("refund_amount", amount);
        params.put("goods_status", status);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.editAftermarket(params);
        startRequest(call);
    }

    public void applyAfterSale(String orderId, String reason, String refundRemark, String number, String amount, String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("refund_reason", reason);
        params.put("refund_remark", refundRemark);
        params.put("refund_quantity", number);
        params.put("refund_amount", amount);
        params.put("goods_status", status);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.applyAfterSale(params);
        startRequest(call);
    }

    public void logisticsQuery(String no) {
        HashMap<String, String> params = new HashMap<>();
        params.put("no", no);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.logisticsQuery(params);
        startRequest(call);
    }

    /**
     * Paged evaluation list narrowed to one goods item and its attribute and specification.
     */
    public void getEvaluateList(String page, String limit, String goodsId, String attribute, String specId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("goods_id", goodsId);
        params.put("attribute", attribute);
        params.put("goods_specification_id", specId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getEvaluateList(params);
        startRequest(call);
    }

    public void addEvaluate(String orderId, String evaluate) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("evaluate", evaluate);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.addEvaluate(params);
        startRequest(call);
    }

    public void deleteEvaluate(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteEvaluate(params);
        startRequest(call);
    }

    /**
     * 商品模块
     */
    public void homeData(String page, String limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.homeData(params);
        startRequest(call);
    }

    public void getGoodsCate() {
        HashMap<String, String> params = new HashMap<>();
        Call<ResponseBody> call = apiRequest.getGoodsCate(params);
        startRequest(call);
    }

    public void getSubCate(String pid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getSubCate(params);
        startRequest(call);
    }

    /**
     * filters must not be null. Each missing filter key is sent as an empty string, so all six
     * fields are always present; for example {pid=3, name=tea} gives first_goods_category_id=3,
     * name=tea and the other four empty.
     */
    public void getGoodsList(String page, String limit, HashMap<String, String> filters) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("first_goods_category_id", filters.containsKey("pid") ? filters.get("pid") : "");
        params.put("second_goods_category_id", filters.containsKey("subId") ? filters.get("subId") : "");
        params.put("third_goods_category_id", filters.containsKey("cateId") ? filters.get("cateId") : "");
        params.put("name", filters.containsKey("name") ? filters.get("name") : "");
        params.put("is_recommend_index", filters.containsKey("isRecommend") ? filters.get("isRecommend") : "");
        params.put("sort", filters.containsKey("sortKey") ? filters.get("sortKey") : "");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getGoodsList(params);
        startRequest(call);
    }

    /**
     * Sends the user id alongside the goods id.
     */
    public void getGoodsInfo(String goodsId, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("user_id", userId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getGoodsInfo(params);
        startRequest(call);
    }

    /**
     * The goods list arrives already encoded as one string and is sent unchanged.
     */
    public void createOrder(String addressId, String goodsList, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("goods", goodsList);
        params.put("remark", content);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.createOrder(params);
        startRequest(call);
    }

    public void getOrderEvaluate(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getOrderEvaluate(params);
        startRequest(call);
    }

    public void deleteOrder(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.deleteOrder(params);
        startRequest(call);
    }

    /**
     * The argument is sent as order_no, as in orderPay, while deleteOrder sends order_id.
     */
    public void getOrderInfo(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.getOrderInfo(params);
        startRequest(call);
    }

    public void orderPay(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderId);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.orderPay(params);
        startRequest(call);
    }

    /**
     * scene is a fixed value; weChatPay and aliPay differ only in endpoint.
     */
    public void weChatPay(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("scene", "1");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.weChatPay(params);
        startRequest(call);
    }

    public void aliPay(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("scene", "1");
        requestLog(params);
        Call<ResponseBody> call = apiRequest.aliPay(params);
        startRequest(call);
    }

    /**
     * size is sent as limit; this map is not logged.
     */
    public void getNoticeList(String page, String size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", size);
        Call<ResponseBody> call = apiRequest.getNoticeList(params);
        startRequest(call);
    }

    public void getInformation() {
        HashMap<String, String> params = new HashMap<>();
        Call<ResponseBody> call = apiRequest.getInformation(params);
        startRequest(call);
    }

    /**
     * appversion is sent as a fixed 1; the token value is masked by requestLog.
     */
    public void loginWithAli(String token, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appversion", String.valueOf(1));
        params.put("device_id", deviceId);
        params.put("token", token);
        requestLog(params);
        Call<ResponseBody> call = apiRequest.loginWithAli(params);
        startRequest(call);
    }

    /**
     * Writes one line per entry in HashMap order, which is unspecified; only the exact keys
     * password and token are masked, so fields such as captcha print in full.
     */
    private void requestLog(HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // credentials are not written to the log
            String value = "password".equals(entry.getKey()) || "token".equals(entry.getKey())
                    ? "***" : entry.getValue();
            LogUtils.e(entry.getKey() + "   " + value);
        }
    }
}
