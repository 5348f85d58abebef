// Stand-in for the ad service (not rebuilt): a rewarded video, once shown, plays start, end, reward
// and close in turn.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real ad, show displays nothing and ignores its activity; a second after play start it
 * fires play end, reward and close together.
 */
public class ATRewardVideoAd {
    private final Context mContext;
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void load() {
        AdNetwork.load(mContext, error -> {
            if (error != null) {
                mListener.onRewardedVideoAdFailed(error);
                return;
            }
            mReady = true;
            mListener.onRewardedVideoAdLoaded();
        });
    }

    public void show(Activity activity) {
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId, mLocalExtra);
        mListener.onRewardedVideoAdPlayStart(info);
        AdNetwork.later(1000, () -> {
            mListener.onRewardedVideoAdPlayEnd(info);
            mListener.onReward(info);
            mListener.onRewardedVideoAdClosed(info);
        });
    }
}
