// Stand-in for WeChat's SDK (billing, not rebuilt). WeChat answers every pay request unpaid, the way it
// does when the user backs out: it starts the app's <package>.wxapi.WXPayEntryActivity with a pay
// response, errCode -2, which handleIntent hands to the handler's onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void sendReq(PayReq req) {
                Intent answer = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("errCode", -2)
                        .putExtra("prepayId", req.prepayId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("errCode", 0);
                resp.prepayId = intent.getStringExtra("prepayId");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
