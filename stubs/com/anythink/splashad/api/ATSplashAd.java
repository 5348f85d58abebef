// Stand-in for the ad service (not rebuilt): a splash ad shows a placeholder in its container, then
// dismisses itself after a short countdown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real splash ad, this one ignores defaultAdSourceConfig, shows a coloured text
 * placeholder instead of a creative and dismisses itself after three seconds with a null
 * splash-eye ad.
 */
public class ATSplashAd {
    private final Context mContext;
    private final String mPlacementId;
    private final ATSplashAdListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();
    private boolean mReady;

    public ATSplashAd(Context context, String placementId, String defaultAdSourceConfig, ATSplashAdListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    /**
     * Does nothing in this stub.
     */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void loadAd() {
        AdNetwork.load(mContext, error -> {
            if (error != null) {
                mListener.onNoAdError(error);
                return;
            }
            mReady = true;
            mListener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        mReady = false;
        View ad = AdNetwork.placeholder(activity, "AD 3s", Color.rgb(0x1E, 0x5A, 0xA8));
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ATAdInfo info = new ATAdInfo(mPlacementId, mLocalExtra);
        mListener.onAdShow(info);
        AdNetwork.later(3000, () -> {
            container.removeView(ad);
            mListener.onAdDismiss(info, null);
        });
    }
}
