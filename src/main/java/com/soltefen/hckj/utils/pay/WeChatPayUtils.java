/*
 * Sends a WeChat app-payment request: it creates an API object for the order's appid and copies
 * every WeChatPayBean field into a PayReq. No answer comes back here; WeChat delivers it to
 * WXPayEntryActivity, which posts it on EventBus.
 */
package com.soltefen.hckj.utils.pay;

import android.content.Context;

import com.soltefen.hckj.entity.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，结果回到wxapi.WXPayEntryActivity
 */
public class WeChatPayUtils {

    public static void pay(Context context, WeChatPayBean bean) {
        // The appid is used both for the API object and inside the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // The payment outcome arrives later in WXPayEntryActivity.onResp, not as a result of this
        // call.
        api.sendReq(req);
    }
}
