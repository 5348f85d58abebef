/*
 * Shows a splash ad while a five-second timer runs, then moves on to MainActivity. init posts
 * MSG_GO_MAIN with a 5000 ms delay and builds the ad. onCreate then shows the ad if it is ready or
 * requests one. When the timer message arrives, handleMsg leaves only if onAdShow has not set
 * mHasShown; once an ad is on screen, its dismissal triggers the move instead. A load error shows
 * its description in a toast and also leaves.
 */
package com.soltefen.hckj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.soltefen.hckj.R;
import com.soltefen.hckj.utils.WeakHandler;

import java.util.HashMap;
import java.util.Map;

//开屏广告
public class SplashActivity extends AppCompatActivity implements WeakHandler.IHandler{
    /**
     * Delay in milliseconds before handleMsg may skip the ad, so an ad not shown within 5000 ms is
     * given up.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;
    private Context mContext;
    private boolean mForceGoMain;

    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Set by onAdShow; once it is true the timer no longer leaves, so a visible ad is not cut off.
     */
    private boolean mHasShown;

    private FrameLayout mSplashContainer;
    private FrameLayout mFlBg;

    private ATSplashAd mSplashAd;
    private String TAG="TAG";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;

        mSplashContainer = findViewById(R.id.splash_container);
        mFlBg = findViewById(R.id.fl_bg);

        // Width and height come straight from layout params, so they can be MATCH_PARENT or
        // WRAP_CONTENT constants rather than pixel sizes.
        ViewGroup.LayoutParams lp = mSplashContainer.getLayoutParams();
        // init must run first because it creates mSplashAd, which setLocalExtra below uses.
        init();

        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", lp.width);
        localParams.put("key_height", lp.height);
        localParams.put("ad_click_confirm_status",true);
        mSplashAd.setLocalExtra(localParams);

        if (mSplashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            mSplashAd.show(this, mSplashContainer);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            mSplashAd.loadAd();
        }

        ATSplashAd.checkSplashDefaultConfigList(this, "YOUR_SPLASH_PLACEMENT_ID", null);
    }

    private void init() {
        // The timer starts before the ad is created, so the five seconds include load time.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);

        mSplashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", null, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // Only show the ad when it loaded before timing out
                if (!isTimeout) {
                    // The background turns black only on the path where an ad is about to be
                    // shown.
                    mFlBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.public_black));
                    mSplashAd.show(SplashActivity.this, mSplashContainer);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                showMessage(adError.getDesc());
                goToMainActivity();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                mHasShown = true;
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
                goToMainActivity();
            }

            @Override
            public void onAdLoadTimeout() {
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed, so the splash ends only through the ad, error or timer
        // paths.
        return;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // If an ad is already showing, the timeout is ignored and onAdDismiss opens
                // MainActivity later.
                if (!mHasShown) {
                    goToMainActivity();
                }
                break;
        }
    }

    // Opens MainActivity once, whichever of the ad error, dismissal or timeout comes first, and leaves the splash.
    private void goToMainActivity() {
        // finish() on an earlier path makes isFinishing true, so a later timeout, error or
        // dismissal returns here.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
