package com.torsatix.app.data;

/**
 * Reordering constants changes ordinal(), which matters wherever ordinals are stored.
 */
public enum EventEnum {
    REFRESH,//更新数据
    INVALID_TOKEN,//有效期过期
    REQUEST_START,//请求开始
    REQUEST_END,//请求完成
    TOAST//吐司
}
