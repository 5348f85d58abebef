/*
 * Before each test it stores token abc, builds MainActivity through setup and keeps the platform
 * web view under the SDK view together with its shadow; after each test it destroys the activity.
 * bridge calls every public method of the "android" interface object that has the given name, and
 * idle runs the main looper's due tasks after moving its clock.
 */
package com.soltefen.hckj.ui;

import android.os.Looper;

import com.soltefen.hckj.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens MainActivity as the app does, with a token in share_data, and plays the page's side: its calls
 * through the `android` bridge and the web view's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WebScreenTest {
    /**
     * The page MainActivity is expected to load; tests compare loaded URLs and cookies against it.
     */
    static final String URL = "https://www.app-company.example/silkworm/index.html#/index/";
    ActivityController<MainActivity> controller;
    MainActivity main;
    android.webkit.WebView page;
    ShadowWebView web;

    @Before
    public void openWebScreen() {
        // commit writes at once, so the token is stored before the activity reads it; mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().putString("token", "abc").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // getView gives the platform WebView behind the SDK wrapper, whose shadow records loads,
        // scripts, interfaces and clients.
        page = (android.webkit.WebView) ((WebView) main.findViewById(R.id.webView)).getView();
        web = shadowOf(page);
    }

    @After
    public void closeWebScreen() {
        // Destroying ends each activity's lifecycle before the next test builds a new one.
        controller.destroy();
    }

    void bridge(String name, Object... args) throws Exception {
        Object android = web.getJavascriptInterface("android");
        // Every public method with that name is invoked, so all overloads are tried; if none
        // matches nothing happens, and arguments that do not fit make invoke throw
        // IllegalArgumentException.
        for (Method method : android.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(android, args);
            }
        }
        // Posted tasks run here only on the main thread; from another thread the caller must idle
        // later, as bridgeNavigates does.
        if (Looper.myLooper() == Looper.getMainLooper())
            idle(0);
    }

    static void idle(int seconds) {
        // Zero seconds runs only the tasks already due; a larger value also fires delayed posts
        // that fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
