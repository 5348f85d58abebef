/*
 * Shows a rewarded video ad for a caller that waits on an activity result, passing the caller's
 * user id and custom data from the intent extras into the ad's local extras. onCreate builds the
 * ad and registers its listener, then either shows an ad that is already ready or loads one, which
 * the load callback then shows. The listener ends the screen: a load failure or the ad closing
 * finishes the activity. A reward sets RESULT_OK with the ad info string before that close, so the
 * caller gets OK only when onReward fired.
 */
package com.soltefen.hckj.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soltefen.hckj.R;
import com.soltefen.hckj.utils.StatusBarUtils;
import com.soltefen.hckj.utils.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class PlayVideoAdActivity extends AppCompatActivity implements WeakHandler.IHandler {
    private static final String TAG = PlayVideoAdActivity.class.getSimpleName();
    private Context mContext;
    private final WeakHandler mHandler = new WeakHandler(this);
    private ATRewardVideoAd mRewardVideoAd;

    /**
     * The activity starts for a result with request code 265; the caller's onActivityResult must
     * match that code to read the atAdInfo extra.
     */
    public static void start(Activity activity, String userId, String userData) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userData", userData);
        Intent starter = new Intent(activity, PlayVideoAdActivity.class);
        starter.putExtras(bundle);
        activity.startActivityForResult(starter, 265);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);
        mContext = this;
        StatusBarUtils.setTranslucentStatus(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, onCreate returns before any ad is created, so the screen stays open
        // showing only its layout.
        if (null == bundle) {
            return;
        }
        String userId = bundle.getString("userId");
        String userData = bundle.getString("userData");
        mRewardVideoAd = new ATRewardVideoAd(mContext, "YOUR_REWARD_PLACEMENT_ID");
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // mContext holds this activity, so the cast succeeds; a freshly loaded ad is shown
                // at once.
                mRewardVideoAd.show((Activity)mContext);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.i(TAG, "onRewardedVideoAdFailed:" +errorCode.toString());
                // A load failure finishes without calling setResult, so the caller gets the
                // default cancelled result.
                killMyself();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayStart:" +entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd:" +entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd:" +errorCode.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdClosed:" +entity.toString());
                killMyself();
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.i(TAG, "onReward:" +entity.toString());
                Intent intent = new Intent();
                intent.putExtra("atAdInfo", entity.toString());
                // This only records the result; it reaches the caller when onRewardedVideoAdClosed
                // calls killMyself.
                PlayVideoAdActivity.this.setResult(RESULT_OK, intent);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:" +entity.toString());
            }
        });

        // The extras are attached before the ready check, so they are set on both the immediate
        // show path and the load path.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", userId);
        localMap.put("user_custom_data", userData);
        mRewardVideoAd.setLocalExtra(localMap);

        // A ready ad is shown right away; otherwise load() runs and onRewardedVideoAdLoaded shows
        // the ad.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show((Activity)mContext);
        } else {
            mRewardVideoAd.load();
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void killMyself(){
        finish();
    }
}
