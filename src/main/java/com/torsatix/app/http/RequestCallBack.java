/*
 * Receives a parsed model, raw text on the exception path, or failures.
 */
package com.torsatix.app.http;

public interface RequestCallBack<T> {

    void onResponse(T model);

    default void onJson(String json) {

    }

    void onFailure(String code, Throwable throwable);

}
