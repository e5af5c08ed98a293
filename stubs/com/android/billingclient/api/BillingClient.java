/*
 * Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), which needs the Play Store
 * service. It connects to no store: startConnection reports setup finished (OK) on the main thread, as the real
 * library does, and the client owns no purchases, so the user stays unpaid. Only a test's own call
 * (setServiceAvailable(false)) makes it report a disconnected service instead. Each built client is kept in `built`
 * so a test can read its connection state.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;

        private ConnectionState() {
        }
    }

    /** Every client built, in order. */
    public static final List<BillingClient> built = new CopyOnWriteArrayList<>();

    private static volatile boolean serviceAvailable = true;

    /** For tests only: whether the billing service answers a connection. */
    public static void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(new BillingResult());
            return;
        }
        connectionState = ConnectionState.CONNECTING;
        final boolean available = serviceAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    connectionState = ConnectionState.CONNECTED;
                    listener.onBillingSetupFinished(new BillingResult());
                } else {
                    connectionState = ConnectionState.DISCONNECTED;
                    listener.onBillingServiceDisconnected();
                }
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            BillingClient client = new BillingClient();
            built.add(client);
            return client;
        }
    }
}
