// Stand-in for the TopOn (AnyThink) ad SDK: what a shown ad tells about itself. The stand-in is
// the only ad source, so the network's values are those of the TopOn placement.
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
        return "0";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "Default";
    }

    public String getCurrency() {
        return "USD";
    }
}
