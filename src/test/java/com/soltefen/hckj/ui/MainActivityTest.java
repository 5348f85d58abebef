/*
 * Tests MainActivity's web screen from the page's side: the first load with its token cookie and
 * bridge, the progress bar and error page driven by client callbacks, the back key, bridge calls
 * that navigate, and URL handling that sends app schemes and intent: links to other apps, reloads
 * WeChat H5 payment with a Referer header and cancels on SSL errors.
 */
package com.soltefen.hckj.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.soltefen.hckj.R;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends WebScreenTest {

    @Test
    public void loadsPageWithTokenCookieAndBridge() {
        // URL and the token=abc cookie follow from WebScreenTest, which stores token abc in
        // share_data before the screen opens.
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals("token=abc", CookieManager.getInstance().getCookie(URL));
        assertNotNull(web.getJavascriptInterface("android"));
    }

    @Test
    public void progressBarAndErrorPage() {
        WebChromeClient chrome = web.getWebChromeClient();
        WebViewClient client = web.getWebViewClient();
        // The progress bar is the page's first child view.
        View bar = page.getChildAt(0);
        View errorPage = main.findViewById(R.id.view_reset_error_page);
        // Below 100 the bar shows; at 100 it hides.
        chrome.onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // An error followed by the end of the load leaves the error page showing.
        client.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        client.onPageFinished(page, URL);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        // Loading something else first makes the click's reload of URL show up as the last loaded
        // URL, which would otherwise already be URL.
        page.loadUrl("about:blank");
        errorPage.performClick();
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.GONE, errorPage.getVisibility());

        // A title such as "404 Error" also ends in the error page when the load finishes, and a
        // normal title such as 首页 clears it.
        chrome.onReceivedTitle(page, "404 Error");
        client.onPageFinished(page, URL);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        chrome.onReceivedTitle(page, "首页");
        client.onPageFinished(page, URL);
        assertEquals(View.GONE, errorPage.getVisibility());
    }

    @Test
    public void backGoesThroughHistoryThenAsksBeforeLeaving() {
        // While the page has history, back steps back in it instead of leaving.
        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        // With no history, the first press only toasts; a second press, with no clock advance
        // between them, finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bridgeNavigates() throws Exception {
        web.setCanGoBack(true);
        // the page calls on the bridge's own thread, the web view is touched on the main thread
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge("goBack");
                bridge("reloadView");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        // Nothing has reached the web view yet, because both calls were only posted to the main
        // looper.
        assertEquals(0, web.getGoBackInvocations() + web.getReloadInvocations());
        // Running the posted tasks applies goBack and reload once each.
        WebScreenTest.idle(0);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getReloadInvocations());
        // goUrl opens a WebviewActivity with the URL and title rather than loading in place.
        bridge("goUrl", "https://www.example.com/news", "新闻");
        Intent next = shadowOf(main).getNextStartedActivity();
        WebviewActivity other = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals("新闻", other.getTitle().toString());
        // Runs any posted work before the new screen's loaded URL is read.
        WebScreenTest.idle(0);
        assertEquals("https://www.example.com/news", shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) other.findViewById(R.id.webView)).getView()).getLastLoadedUrl());
        // closeWin finishes the main screen.
        bridge("closeWin");
        assertTrue(main.isFinishing());
    }

    @Test
    public void linksOpenAppsOrLoadWithReferer() {
        WebViewClient client = web.getWebViewClient();
        // App schemes leave the web view: each is claimed (true) and opened by an ACTION_VIEW
        // Intent for the same URI.
        for (String url : new String[]{"weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp?appId=20000067"}) {
            assertTrue(client.shouldOverrideUrlLoading(page, url));
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
        assertTrue(client.shouldOverrideUrlLoading(page, "intent://platformapi/startapp?appId=20000067#Intent;scheme=alipays;package=com.example.wallet;end"));
        Intent parsed = shadowOf(main).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?appId=20000067", parsed.getDataString());
        assertEquals("com.example.wallet", parsed.getPackage());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));

        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1";
        // A WeChat H5 pay page is claimed (true) but then loaded by the screen itself with an
        // extra Referer header.
        assertTrue(client.shouldOverrideUrlLoading(page, pay));
        assertEquals(pay, web.getLastLoadedUrl());
        assertEquals("商户申请H5时提交的授权域名", web.getLastAdditionalHttpHeaders().get("Referer"));
        // Ordinary https links stay in the web view: false is returned and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.example.com/"));
        assertNull(shadowOf(main).getNextStartedActivity());

        boolean[] cancelled = {false};
        // An SSL error must cancel the load; only cancel is overridden, to record that it was
        // called.
        client.onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, URL));
        assertTrue(cancelled[0]);

        // no wallet app installed
        shadowOf(main.getApplication()).checkActivities(true);
        // checkActivities makes an unresolved startActivity throw, so this checks the screen copes
        // with that and still claims the URL.
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"));
    }
}
