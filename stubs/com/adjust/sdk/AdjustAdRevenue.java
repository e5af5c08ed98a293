/*
 * Stand-in for Adjust's ad revenue record (com.adjust.sdk.AdjustAdRevenue): keeps the ad unit it is given, where a
 * test can read it.
 */
package com.adjust.sdk;

public class AdjustAdRevenue {
    private String adRevenueUnit;

    public AdjustAdRevenue(String source) {
    }

    /**
     * Revenue and currency are dropped here, while the real record keeps them.
     */
    public void setRevenue(Double revenue, String currency) {
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) { }

    public void setAdRevenueUnit(String adRevenueUnit) { this.adRevenueUnit = adRevenueUnit; }

    public void setAdRevenuePlacement(String adRevenuePlacement) { }

    public String getAdRevenueUnit() { return adRevenueUnit; }
}
