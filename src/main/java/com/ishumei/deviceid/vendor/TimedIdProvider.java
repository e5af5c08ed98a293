/*
 * Runs a subclass's load on a new thread, waits up to 150 milliseconds for it, and returns
 * whatever value has been stored by then.
 */
package com.ishumei.deviceid.vendor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class TimedIdProvider {

    /**
     * Starts empty, so a load that has not finished or that threw leaves the caller with an empty
     * string or a value from an earlier call.
     */
    private String cachedValue = "";

    final String fetchWithTimeout(long timeout) {
        final CountDownLatch latch = new CountDownLatch(1);
        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // After a timeout the thread keeps running and may still write the value
                    // later.
                    cachedValue = load();
                } catch (Throwable ignored) {
                }
                // Counted down even when load throws, so the waiting caller is released early.
                latch.countDown();
            }
        });
        thread.start();
        try {
            // 在子线程中读取，最多等待150毫秒
            latch.await(150, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        return cachedValue;
    }

    abstract String load();

}
