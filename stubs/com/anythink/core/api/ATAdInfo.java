// Stand-in for the TopOn (AnyThink) ad SDK: what a shown ad tells about itself. The stand-in is
// the only ad source.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        // Always "0", unlike the real SDK's id of the filling source.
        return "0";
    }
}
