// Stand-in for the ad service (not rebuilt): why a load found no ad.
package com.anythink.core.api;

public class AdError {
    private final String mDesc;

    public AdError(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public String toString() {
        return "AdError: " + mDesc;
    }
}
