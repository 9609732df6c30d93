/*
 * Uploads one image through a fresh ApiRetrofitImpl that sends the token, setting callback and
 * target type before the request starts.
 */
package com.torsatix.app.http;

import java.lang.reflect.Type;

/**
 * 公共类请求
 */
public class PublicHttpRequest {

    public void uploadImage(String path, Type type, RequestCallBack callback) {
        ApiRetrofitImpl apiRetrofit = new ApiRetrofitImpl();
        apiRetrofit.setCallBack(callback);
        apiRetrofit.setType(type);
        apiRetrofit.uploadImage(path);
    }

}
