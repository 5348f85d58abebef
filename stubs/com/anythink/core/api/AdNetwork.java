// Stand-in for the ad service's network (not rebuilt): a load answers a moment later on the main
// looper, filled when the device has an active network connection, else with an AdError that says so.
// Filled ads show as plain coloured placeholders.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdNetwork {

    /** Answers with null when the ad filled, else with the error. */
    public static void load(Context context, Consumer<AdError> answer) {
        later(300, () -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            answer.accept(network != null && network.isConnected() ? null : new AdError("No ad: no network connection"));
        });
    }

    public static void later(long delayMillis, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMillis);
    }

    public static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        return view;
    }
}
