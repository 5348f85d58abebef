// Stand-in for the ad service (not rebuilt): a banner that, once filled, shows a plain placeholder band.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.AdNetwork;

public class ATBannerView extends FrameLayout {
    private String mPlacementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd() {
        AdNetwork.load(getContext(), error -> {
            if (error == null) {
                addView(AdNetwork.placeholder(getContext(), "AD " + mPlacementId, Color.rgb(0xE0, 0x6C, 0x00)));
            }
        });
    }
}
