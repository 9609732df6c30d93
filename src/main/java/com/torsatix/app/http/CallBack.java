/*
 * Declares one completion callback carrying a success flag, model and message.
 */
package com.torsatix.app.http;

import com.torsatix.app.model.BaseModel;

/**
 * 请求结束的回调，包含业务接口中的提示和回调，回调的业务数据都封装到BaseModel中
 */
public interface CallBack<T> {

    void onFinish(boolean success, BaseModel<T> m, String msg);

}
