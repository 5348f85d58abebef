/*
 * Receives WeChat's answer: onCreate hands the launching Intent to the SDK, which calls back
 * onResp, and a payment answer is posted on EventBus as a WeiXinEventBean of type 3 with its
 * errCode. The activity finishes right after any answer, so it does not stay on screen.
 */
package com.soltefen.hckj.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.soltefen.hckj.entity.WeiXinEventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not forwarded but still end the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode passes through unchanged; the subscriber turns it into the toasts PayTest
            // checks, e.g. 0 into 支付成功!.
            EventBus.getDefault().post(new WeiXinEventBean(3, resp.errCode));
        }
        finish();
    }
}
