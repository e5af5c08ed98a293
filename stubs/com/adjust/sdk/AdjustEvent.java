/*
 * Stand-in for Adjust's event (com.adjust.sdk.AdjustEvent): an event token with an optional revenue (both kept for
 * a test to read).
 */
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;
    private Double revenue;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * The currency is dropped here, while the real event keeps it.
     */
    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
    }

    public String getEventToken() { return eventToken; }

    public Double getRevenue() { return revenue; }
}
