/*
 * Lists the two request kinds: GET and POST.
 */
package com.torsatix.app.http;

/**
 * 请求消息的类型
 */
public enum HttpMethod {

    GET, POST

}
