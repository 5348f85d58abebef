/*
 * Starts an Alipay payment on a new thread and posts the resulting AliPayResult to the default
 * EventBus from that thread, for a subscriber to turn into UI.
 */
package com.soltefen.hckj.utils.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import org.simple.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付，结果以AliPayResult发到EventBus
 */
public class AliPayUtils {

    public static void pay(final Context context, final String orderInfo) {
        // 支付宝要求在子线程中调用支付接口
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast means the context must be an Activity, or this throws
                // ClassCastException on the worker thread.
                PayTask payTask = new PayTask((Activity) context);
                // payV2 returns the outcome map synchronously, which is why the call runs off the
                // main thread.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                EventBus.getDefault().post(new AliPayResult(result));
            }
        }).start();
    }
}
