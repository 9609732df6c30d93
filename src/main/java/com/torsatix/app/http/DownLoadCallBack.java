/*
 * Reports download progress against a total, both as long counts.
 */
package com.torsatix.app.http;

/**
 * 下载的回调
 */
public interface DownLoadCallBack {

    void onLoading(long progress, long total);

}
