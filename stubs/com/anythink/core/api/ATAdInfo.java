// Stand-in for the ad service (not rebuilt): the ad that was shown, told by its placement and the
// local extras that the caller set.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private final String mPlacementId;
    private final Map<String, Object> mLocalExtra;

    public ATAdInfo(String placementId, Map<String, Object> localExtra) {
        mPlacementId = placementId;
        mLocalExtra = localExtra;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + mPlacementId + ", localExtra=" + mLocalExtra + "}";
    }
}
