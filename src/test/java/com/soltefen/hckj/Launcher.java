/*
 * Drives the app from SplashActivity to MainActivity by stepping the main looper and logs what
 * happens rather than asserting it. start waits for the splash to start an activity, builds
 * MainActivity from that Intent, then reports the URL its web view loaded and that URL's cookie.
 * describe flattens a view tree into its quoted texts, and print appends the latest toast to each
 * line.
 */
package com.soltefen.hckj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltefen.hckj.ui.MainActivity;
import com.soltefen.hckj.ui.SplashActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the host's part only): launches the app under Robolectric as a phone would, lets the
 * main looper run through the splash into MainActivity, and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second lets the splash container be filled before it is described, as
        // SplashActivityTest sees one child after idle(1).
        run(1);
        print(splash, "shows " + describe(splash.findViewById(R.id.splash_container)));
        Intent next = null;
        // Polls second by second and stops at the first started Activity or after 10 seconds; if
        // none started, next stays null and the following print throws NullPointerException.
        for (int second = 0; second < 10 && next == null; second++) {
            run(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        print(splash, "opens " + next.getComponent().getShortClassName() + ", finishing " + splash.isFinishing());
        // MainActivity is built from the splash's own Intent, so it gets the same extras as on a
        // device.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Zero seconds runs the tasks already due, such as posted loads, without moving the clock.
        run(0);
        // The SDK WebView wraps a platform android.webkit.WebView, reached through getView, whose
        // shadow records the last loaded URL.
        String url = shadowOf((android.webkit.WebView) ((WebView) main.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
        // getCookie may return null, which the concatenation prints as 'null'.
        print(main, "loads " + url + " with cookie '" + CookieManager.getInstance().getCookie(url) + "'");
    }

    private static void run(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then, so
        // delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String describe(View view) {
        // A TextView, or any subclass such as Button, ends the descent, and its text is quoted.
        if (view instanceof TextView) {
            return "'" + ((TextView) view).getText() + "'";
        }
        StringBuilder text = new StringBuilder();
        // Depth-first concatenation of the children's texts; a view that is neither a TextView nor
        // a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        // e.g. an empty container, or one holding only images, yields the word nothing rather than
        // an empty string.
        return text.length() == 0 ? "nothing" : text.toString();
    }

    private static void print(Activity activity, String what) {
        // The latest toast stays the same for the whole test, so a toast shown earlier is repeated
        // on later lines until a newer one appears.
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println(activity.getClass().getSimpleName() + ": " + what + (toast == null ? "" : ", toast '" + toast + "'"));
    }
}
