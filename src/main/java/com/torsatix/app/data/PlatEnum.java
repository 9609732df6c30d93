package com.torsatix.app.data;

/**
 * Share targets; MOMENT and QZONE are the feeds within WeChat and QQ.
 */
public enum PlatEnum {
    WECHAT,//微信
    MOMENT,//朋友圈
    QQ,//QQ
    QZONE,//qq空间
    SINA//新浪
}
