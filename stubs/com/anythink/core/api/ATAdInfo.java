/* Stand-in for AnyThink's ad info (com.anythink.core.api.ATAdInfo), which is not served here. Called members only. */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String format;
    private final double publisherRevenue;

    public ATAdInfo(String placementId, String format, double publisherRevenue) {
        this.placementId = placementId;
        this.format = format;
        this.publisherRevenue = publisherRevenue;
    }

    public String getTopOnPlacementId() { return placementId; }
    /**
     * Always 66 here, while the real SDK gives the firm id of the network that served the ad.
     */
    public int getNetworkFirmId() { return 66; }
    public double getEcpm() { return publisherRevenue * 1000; }
    public Double getPublisherRevenue() { return publisherRevenue; }
    public String getTopOnAdFormat() { return format; }
    public int getSegmentId() { return 0; }
    public int getABTestId() { return 0; }
    public String getNetworkPlacementId() { return placementId; }
}
