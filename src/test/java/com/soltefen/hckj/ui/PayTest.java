/*
 * Plays both payment flows from the page's bridge to a toast and a page callback: wxPay parses the
 * order JSON and leads to WXPayEntryActivity, aliPay runs PayTask off the main thread, and each
 * answer code becomes a toast, with success also calling the page's success function. Empty orders
 * are refused with a toast before any payment starts.
 */
package com.soltefen.hckj.ui;

import android.content.Intent;

import com.soltefen.hckj.utils.pay.AliPayResult;
import com.soltefen.hckj.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends WebScreenTest {
    /**
     * Order JSON as the page sends it; "package" is the key that WeChatPayBean maps to
     * packageValue, and prepayid is traced into the outgoing request.
     */
    private static final String ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"wx-prepay-9\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";

    @Test
    public void weChatAnswersReachThePage() throws Exception {
        bridge("wxPay", ORDER);
        // The request sent by WeChatPayUtils shows up as a started Intent for WXPayEntryActivity
        // carrying the order's prepayid.
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("wx-prepay-9", answer.getStringExtra("prepayId"));
        // WXPayEntryActivity finishes as soon as its answer is handled, and that first answer
        // toasts 用户取消!.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals("用户取消!", ShadowToast.getTextOfLatestToast());

        // WeChat's other answers, played here
        String[][] answers = {{"0", "支付成功!"}, {"-4", "用户拒绝授权!"}, {"-1", "错误代码:-1"}};
        for (String[] played : answers) {
            // Each Intent carries an errCode for the activity to answer with; idle(0) delivers the
            // EventBus event to the main screen before the toast is read.
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", Integer.parseInt(played[0]))).setup();
            idle(0);
            assertEquals(played[1], ShadowToast.getTextOfLatestToast());
        }
        // Only errCode 0 called wxPaymentSuccessful, and the later failures evaluated no
        // JavaScript, or the last evaluated script would differ.
        assertEquals("javascript:wxPaymentSuccessful()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void aliPayAnswersReachThePage() throws Exception {
        bridge("aliPay", "app_id=2021000000000000&biz_content=order");
        // PayTask runs on a worker thread, so the test polls up to 500 times at 10 ms (about 5 s)
        // for the toast, idling the looper each round so the posted event is delivered.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // The payV2 shown answers resultStatus 6001, which the screen shows as 用户已取消!.
        assertEquals("用户已取消!", ShadowToast.getTextOfLatestToast());

        // Alipay's other answers, played here
        String[][] answers = {{"9000", "支付成功!"}, {"6002", "网络错误，请重试!"}, {"4000", "错误代码:4000"}};
        for (String[] played : answers) {
            // Posting results straight to EventBus skips PayTask: 9000 succeeds, 6002 has its own
            // text, and any other code prints as 错误代码:<code>.
            EventBus.getDefault().post(new AliPayResult(Collections.singletonMap("resultStatus", played[0])));
            idle(0);
            assertEquals(played[1], ShadowToast.getTextOfLatestToast());
        }
        // Only 9000 reached the page as aliPaymentSuccessful; the failures that followed evaluated
        // nothing.
        assertEquals("javascript:aliPaymentSuccessful()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void emptyOrdersStartNoPayment() throws Exception {
        // Empty order strings are refused before any parsing or thread start.
        bridge("wxPay", "");
        bridge("aliPay", "");
        // The sleep gives any worker thread aliPay might have started time to act, so a payment
        // attempt would show up.
        Thread.sleep(100);
        idle(0);
        // Two toasts, one per refused call, the last being the empty-order text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请求错误,订单信息不能为空~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
