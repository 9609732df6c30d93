/*
 * The three ways an order can be paid.
 */
package com.torsatix.app.data;

public enum PayMethod {
    ALI, WECHAT, BALANCE
}
