/*
 * Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), which needs the Play Store
 * service. It connects to no store: startConnection reports setup finished (OK) on the main thread, as the real
 * library does, and the client owns no purchases, so the user stays unpaid. Each built client is kept in `built`
 * so a test can see whether it is ready.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {

    /** Every client built, in order. */
    public static final List<BillingClient> built = new CopyOnWriteArrayList<>();

    private volatile boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult());
            }
        });
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The listener is dropped here, so no purchase update is ever reported, while the real
         * builder keeps it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient();
            built.add(client);
            return client;
        }
    }
}
