/*
 * Holds a BillingClient together with an initially empty set and a Handler.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;
import java.util.Set;

class BillingHolder {

    @NonNull
    private final BillingClient client;

    private final Set<Object> pending;
    @NonNull
    private final Handler mainHandler;

    BillingHolder(@NonNull BillingClient billingClient) {

        // Defaults the Handler to one on the main looper. The two-argument constructor lets a
        // caller supply a different Handler.
        this(billingClient, new Handler(Looper.getMainLooper()));
    }

    BillingHolder(@NonNull BillingClient client,
                  @NonNull Handler mainHandler) {

        this.client = client;
        this.pending = new HashSet<Object>();
        this.mainHandler = mainHandler;
    }
}
