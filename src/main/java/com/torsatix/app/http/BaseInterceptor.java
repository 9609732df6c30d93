/*
 * Rewrites each outgoing request with a fresh header set: a JSON Content-Type and, unless built
 * with withoutToken, a Bearer token read from SharedPreferenceData at send time.
 */
package com.torsatix.app.http;

import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.utils.LogUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {

    private boolean withoutToken = false;

    public BaseInterceptor() {

    }

    public BaseInterceptor(boolean withoutToken) {
        this.withoutToken = withoutToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl baseUrl = request.url().newBuilder().build();
        Headers.Builder builder = new Headers.Builder();

        builder.set("Content-Type", "application/json");
        if (!withoutToken) {
            // The token is read per request, so a new login applies without rebuilding the client.
            builder.set("Authorization", "Bearer " + SharedPreferenceData.getToken());
        }

        Headers headers = builder.build();

        Request.Builder requestBuilder = request.newBuilder();
        // headers() replaces every header the request had; the URL is an unchanged copy.
        Request newRequest = requestBuilder.headers(headers)
                .method(request.method(), request.body()).url(baseUrl).build();

        LogUtils.e("asdaaaaaaaa == " + withoutToken + " & " + (newRequest.header("Authorization") != null));
        return chain.proceed(newRequest);
    }
}
