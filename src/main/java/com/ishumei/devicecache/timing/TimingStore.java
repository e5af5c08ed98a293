/*
 * Keeps the latest pair of timing values in one shared instance; both read -1 until update first
 * runs. update takes the second value before the first.
 */
package com.ishumei.devicecache.timing;

/** The two timing values the server sends with the device id. */
public final class TimingStore {
    private static final TimingStore INSTANCE = new TimingStore();
    private volatile int second = -1;
    private volatile int first = -1;

    private TimingStore() {
    }

    public static TimingStore getInstance() {
        return INSTANCE;
    }

    public void update(int second, int first) {
        this.second = second;
        this.first = first;
    }
}
