/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation. Every method
 * returns a Call whose raw ResponseBody the caller parses itself. Parameters travel in one of four
 * ways: @QueryMap for GET queries, @FormUrlEncoded with @FieldMap for form posts, @Body with a Map
 * or a prebuilt RequestBody for posted bodies, and @Multipart for uploads. No index/ endpoint
 * takes an @Body, and no api/app/ endpoint takes a form, so the two path prefixes are also split
 * by encoding.
 */
package com.torsatix.app.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiRequest {

    /**
     * ================================================博客接口================================================
     */
    @GET("/bing/{day}")
    Call<ResponseBody> getBlog(@Path("day") String day);

    /**
     * ================================================APP配置信息================================================
     */
    @GET("index/systemSetup/getInformation")
    Call<ResponseBody> getInformation(@QueryMap Map<String, String> data);

    /**
     * ================================================公告列表(分页)================================================
     */
    @GET("index/notice/getList")
    Call<ResponseBody> getNoticeList(@QueryMap Map<String, String> data);

    /**
     * ================================================首页数据================================================
     */
    @GET("index/index/app")
    Call<ResponseBody> homeData(@QueryMap Map<String, String> data);

    /**
     * ================================================我的购物车列表================================================
     */
    @GET("index/user/getCartList")
    Call<ResponseBody> getCartList(@QueryMap Map<String, String> data);

    /**
     * ================================================收藏列表(分页)================================================
     */
    @GET("index/user/getCollectionList")
    Call<ResponseBody> getCollectionList(@QueryMap Map<String, String> data);

    /**
     * ================================================我的评价列表(分页)================================================
     */
    @GET("index/user/getEvaluateList")
    Call<ResponseBody> getEvaluateList(@QueryMap Map<String, String> data);

    /**
     * ================================================交易明细(分页)================================================
     */
    @GET("index/user/getTransactionList")
    Call<ResponseBody> getTradeList(@QueryMap Map<String, String> data);

    /**
     * ================================================售后明细(分页)================================================
     */
    @GET("index/user/getAftermarketList")
    Call<ResponseBody> getAftermarketList(@QueryMap Map<String, String> data);

    /**
     * ================================================地址列表================================================
     */
    @GET("index/user/getAddressList")
    Call<ResponseBody> getAddressList(@QueryMap Map<String, String> data);

    /**
     * ================================================个人信息获取================================================
     */
    @GET("index/user/getPersonalInformation")
    Call<ResponseBody> getUserInfo(@QueryMap Map<String, String> data);

    /**
     * ================================================用户新增、编辑地址================================================
     */
    @FormUrlEncoded
    @POST("index/user/addEditAddress")
    Call<ResponseBody> updateAddress(@FieldMap Map<String, String> data);

    /**
     * ================================================获取默认收货地址================================================
     */
    @GET("index/user/getDefaultAddress")
    Call<ResponseBody> getDefaultAddress(@QueryMap Map<String, String> data);

    /**
     * ================================================拉取分割模板
     */
    @POST("api/app/stepAndPhotos")
    Call<ResponseBody> getTaskTemplate(@Body RequestBody data);

    /**
     * ================================================拉取空模型分割模板
     */
    @POST("api/app/fangkongphoto")
    Call<ResponseBody> getOrderEmptyTemplate(@Body RequestBody data);

    /**
     * ================================================忘记密码================================================
     */
    @FormUrlEncoded
    @POST("index/user/forgetPassword")
    Call<ResponseBody> forgetPw(@FieldMap Map<String, String> data);

    /**
     * ================================================检查更新================================================
     */
    @POST("api/app/checkUpdate")
    Call<ResponseBody> checkUpdate(@Body Map<String, String> data);

    /**
     * ================================================注册================================================
     */
    @FormUrlEncoded
    @POST("index/user/register")
    Call<ResponseBody> register(@FieldMap Map<String, String> data);

    /**
     * ================================================发送短信================================================
     */
    @FormUrlEncoded
    @POST("index/captcha/sendToMobile")
    Call<ResponseBody> sendCode(@FieldMap Map<String, String> params);

    /**
     * ================================================登录================================================
     */
    @FormUrlEncoded
    @POST("index/login/userLogin")
    Call<ResponseBody> login(@FieldMap Map<String, String> data);
    /**
     * ================================================阿里登录================================================
     */
    @POST("api/app/loginWithPhone")
    Call<ResponseBody> loginWithAli(@Body Map<String, String> data);
    /**
     * ================================================补充资料详情================================================
     */
    @GET("api/app/getExtra/{caseId}")
    Call<ResponseBody> getExtra(@Path(value = "caseId") String caseId);
    /**
     * ================================================提交补充资料================================================
     */
    @POST("api/app/addExtra")
    Call<ResponseBody> addExtra(@Body Map<String, String> body);
    /**
     * ================================================================获取车辆列表==================
     */
    @GET("api/app/getVehicleList")
    Call<ResponseBody> getCarList(@QueryMap Map<String, String> data);


    /**
     * ================================================拒绝配件================================================
     */
    @POST("api/app/refuseCase")
    Call<ResponseBody> refuseCase(@Body RequestBody data);

    /**
     * ================================================接收订单================================================
     */
    @POST("api/app/receiveTask")
    Call<ResponseBody> receiveTask(@Body Map<String, String> data);
    /**
     * ================================================上传位置信息 ================================================
     */
    @POST("api/app/uploadLocation")
    Call<ResponseBody> uploadLocation(@Body Map<String, String> data);

    /**
     * ================================================待接收的任务列表================================================
     */
    @GET("api/app/getReceiveTaskList")
    Call<ResponseBody> waitingTask(@QueryMap Map<String, String> data);
    /**
     * ================================================更改配件状态================================================
     */
    @POST("api/app/changeState")
    Call<ResponseBody> updateState(@Body RequestBody data);
    /**
     * ================================================抢单================================================
     */
    @POST("api/app/grabbingTask")
    Call<ResponseBody> rushOrder(@Body  Map<String,String> data);
    /**
     * ================================================已完成的任务列表（分页）================================================
     */
    @POST("api/app/getFinishedTaskList")
    Call<ResponseBody> finishTaskList(@Body Map<String,String> data);
    /**
     * ================================================正在处理的任务列表（分页）================================================
     */
    @POST("api/app/getReceivedTaskList")
    Call<ResponseBody> processTaskList(@Body Map<String,String> data);
    /**
     * ================================================拨打电话================================================
     */
    @POST("api/app/callUser")
    Call<ResponseBody> callUser(@Body RequestBody data);
    /**
     * ================================================绑定车辆================================================
     */
    @POST("api/app/bindVehicle")
    Call<ResponseBody> bindCar(@Body RequestBody data);
    /**
     * ================================================任务详情================================================
     */
    @POST("api/app/getCaseDetail")
    Call<ResponseBody> taskDetails(@Body RequestBody data);
    /**
     * ================================================待接收的任务数量================================================
     */
    @GET("api/app/getReceiveTaskCount")
    Call<ResponseBody> getReceiveTaskCount(@QueryMap Map<String,String> data);

    /**
     * ================================================修改密码================================================
     */
    @POST("api/app/changePassword")
    Call<ResponseBody> updatePassword(@Body Map<String,String> data);

    /**
     * ================================================变更处理状态================================================
     */
    @POST("api/app/changeCaseStatus")
    Call<ResponseBody> changeCaseStatus(@Body Map<String,String> data);


    /**
     * ================================================修改密码================================================
     */
    @FormUrlEncoded
    @POST("index/user/changePassword")
    Call<ResponseBody> changePassword(@FieldMap Map<String, String> data);

    /**
     * ================================================修改个人信息================================================
     */
    @FormUrlEncoded
    @POST("index/user/editPersonalInformation")
    Call<ResponseBody> updateUserInfo(@FieldMap Map<String, String> data);

    /**
     * ================================================修改手机号================================================
     */
    @FormUrlEncoded
    @POST("index/user/changeMobile")
    Call<ResponseBody> changeMobile(@FieldMap Map<String, String> data);

    /**
     * ================================================获取商品分类================================================
     */
    @GET("index/goods/getGoodsCategoryTree")
    Call<ResponseBody> getGoodsCate(@QueryMap Map<String, String> data);

    /**
     * ================================================获取子分类================================================
     */
    @GET("index/goods/getGoodsCategoryList")
    Call<ResponseBody> getSubCate(@QueryMap Map<String, String> data);

    /**
     * ================================================删除收货地址================================================
     */
    @FormUrlEncoded
    @POST("index/user/deleteAddress")
    Call<ResponseBody> deleteAddress(@FieldMap Map<String, String> data);

    /**
     * ================================================取消订单================================================
     */
    @FormUrlEncoded
    @POST("index/user/cancelOrder")
    Call<ResponseBody> cancelOrder(@FieldMap Map<String, String> data);

    /**
     * ================================================删除订单================================================
     */
    @FormUrlEncoded
    @POST("index/order/deleteOrder")
    Call<ResponseBody> deleteOrder(@FieldMap Map<String, String> data);

    /**
     * ================================================评论商品================================================
     */
    @FormUrlEncoded
    @POST("index/user/addEvaluate")
    Call<ResponseBody> addEvaluate(@FieldMap Map<String, String> data);

    /**
     * ================================================删除评论================================================
     */
    @FormUrlEncoded
    @POST("index/user/deleteEvaluate")
    Call<ResponseBody> deleteEvaluate(@FieldMap Map<String, String> data);

    /**
     * ================================================添加购物车================================================
     */
    @FormUrlEncoded
    @POST("index/user/addCart")
    Call<ResponseBody> addCart(@FieldMap Map<String, String> data);

    /**
     * ================================================修改购物车商品数量================================================
     */
    @FormUrlEncoded
    @POST("index/user/modifyCartQuantity")
    Call<ResponseBody> updateCartGoods(@FieldMap Map<String, String> data);

    /**
     * ================================================删除购物车商品================================================
     */
    @FormUrlEncoded
    @POST("index/user/deleteCart")
    Call<ResponseBody> deleteCart(@FieldMap Map<String, String> data);

    /**
     * ================================================添加收藏================================================
     */
    @FormUrlEncoded
    @POST("index/user/addCollection")
    Call<ResponseBody> addCollection(@FieldMap Map<String, String> data);

    /**
     * ================================================删除收藏================================================
     */
    @FormUrlEncoded
    @POST("index/user/deleteCollection")
    Call<ResponseBody> deleteCollection(@FieldMap Map<String, String> data);

    /**
     * ================================================取消收藏================================================
     */
    @FormUrlEncoded
    @POST("index/user/cancelCollection")
    Call<ResponseBody> cancelCollection(@FieldMap Map<String, String> data);

    /**
     * ================================================添加意见反馈================================================
     */
    @FormUrlEncoded
    @POST("index/user/addFeedback")
    Call<ResponseBody> addFeedback(@FieldMap Map<String, String> data);

    /**
     * ================================================确认收货================================================
     */
    @FormUrlEncoded
    @POST("index/user/confirmReceipt")
    Call<ResponseBody> confirmReceipt(@FieldMap Map<String, String> data);

    /**
     * ================================================申请售后================================================
     */
    @FormUrlEncoded
    @POST("index/user/applyAfterSale")
    Call<ResponseBody> applyAfterSale(@FieldMap Map<String, String> data);

    /**
     * ================================================图片上传================================================
     */
    @Multipart
    @POST("api/app/upload")
    Call<ResponseBody> uploadPhoto(@Part List<MultipartBody.Part> data);
    /**
     * Posts the parts as multipart form data to api/app/fangkong. The annotation names no part, so
     * each MultipartBody.Part must already carry its own form name and, for a file, its filename
     * and media type, because the list is sent exactly as given.
     */
    @Multipart
    @POST("api/app/fangkong")
    Call<ResponseBody> uploadPhotoEmpty(@Part List<MultipartBody.Part> data);


    @Multipart
    @POST("index/oss/upload")
    Call<ResponseBody> upload(@Part List<MultipartBody.Part> data);

    /**
     * ================================================修改售后================================================
     */
    @FormUrlEncoded
    @POST("index/user/editAftermarket")
    Call<ResponseBody> editAftermarket(@FieldMap Map<String, String> data);

    /**
     * ================================================删除售后================================================
     */
    @FormUrlEncoded
    @POST("index/user/deleteAftermarket")
    Call<ResponseBody> deleteAftermarket(@FieldMap Map<String, String> data);

    /**
     * ================================================取消售后================================================
     */
    @FormUrlEncoded
    @POST("index/user/cancelAftermarket")
    Call<ResponseBody> cancelAftermarket(@FieldMap Map<String, String> data);

    /**
     * ================================================是否收藏================================================
     */
    @FormUrlEncoded
    @POST("index/user/isCollection")
    Call<ResponseBody> isCollection(@FieldMap Map<String, String> data);

    /**
     * ================================================订单信息================================================
     */
    @GET("index/order/getOrderInfo")
    Call<ResponseBody> getOrderInfo(@QueryMap Map<String, String> data);

    /**
     * ================================================订单评价详情================================================
     */
    @GET("index/order/getOrderEvaluate")
    Call<ResponseBody> getOrderEvaluate(@QueryMap Map<String, String> data);

    /**
     * ================================================商品详情================================================
     */
    @GET("index/goods/getGoodsInfo")
    Call<ResponseBody> getGoodsInfo(@QueryMap Map<String, String> data);

    /**
     * ================================================商品列表（分页）================================================
     */
    @GET("index/goods/getGoodsList")
    Call<ResponseBody> getGoodsList(@QueryMap Map<String, String> data);

    /**
     * ================================================订单列表（分页）================================================
     */
    @GET("index/user/getOrderList")
    Call<ResponseBody> getOrderList(@QueryMap Map<String, String> data);

    /**
     * ================================================售后详情================================================
     */
    @GET("index/user/getAftermarketInfo")
    Call<ResponseBody> getAftermarketInfo(@QueryMap Map<String, String> data);

    /**
     * ================================================物流查询================================================
     */
    @GET("index/user/logisticsQuery")
    Call<ResponseBody> logisticsQuery(@QueryMap Map<String, String> data);

    /**
     * ================================================订单提醒发货================================================
     */
    @FormUrlEncoded
    @POST("index/user/remindDelivery")
    Call<ResponseBody> remindDelivery(@FieldMap Map<String, String> data);

    /**
     * ================================================创建订单================================================
     */
    @FormUrlEncoded
    @POST("index/order/createOrder")
    Call<ResponseBody> createOrder(@FieldMap Map<String, String> data);

    /**
     * ================================================支付订单================================================
     */
    @FormUrlEncoded
    @POST("index/order/toPay")
    Call<ResponseBody> orderPay(@FieldMap Map<String, String> data);

    /**
     * ================================================微信支付================================================
     */
    @FormUrlEncoded
    @POST("index/weChatPay/pay")
    Call<ResponseBody> weChatPay(@FieldMap Map<String, String> data);

    /**
     * ================================================支付宝支付================================================
     */
    @FormUrlEncoded
    @POST("index/aliPay/pay")
    Call<ResponseBody> aliPay(@FieldMap Map<String, String> data);

    /**
     * ================================================下载文件================================================
     */
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String fileUrl);

    @GET
    Call<ResponseBody> downloadApk(@Url String fileUrl);
    /**
     * The query string is fixed in the annotation, so appVersion=300 is sent on every call, and
     * the Map body is serialized by the converter. With no leading slash, the path is appended to
     * any path in the base URL.
     */
    @POST("vesal-jiepao-test/anatomymaster/app/homepagelayout/treeList?appVersion=300")
    Call<ResponseBody> ibox(@Body Map<String, String> data);
    /**
     * Same method, path, query and body type as ibox, so the two send identical requests for the
     * same map.
     */
    @POST("vesal-jiepao-test/anatomymaster/app/homepagelayout/treeList?appVersion=300")
    Call<ResponseBody> test(@Body Map<String, String> data);
}
