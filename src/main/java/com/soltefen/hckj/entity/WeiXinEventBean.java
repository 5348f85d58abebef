/*
 * Immutable event that WXPayEntryActivity posts on EventBus to carry WeChat's response code, using
 * type 3 for payment answers.
 */
package com.soltefen.hckj.entity;

/**
 * 微信回调事件，type为3时是支付结果
 */
public class WeiXinEventBean {
    private final int type;
    private final int errCode;

    public WeiXinEventBean(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
