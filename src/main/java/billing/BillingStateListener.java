/*
 * Receives the connection callbacks for the BillingClient started in BillingConnector.b(). At
 * connection time it is given the config, both executors, the client, the provider and a holder,
 * and it keeps them all in final fields.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.subscription.BillingConfig;
import com.yandex.metrica.impl.subscription.UtilsProvider;

import java.util.concurrent.Executor;

class BillingStateListener implements BillingClientStateListener {

    @NonNull
    private final BillingConfig config;
    @NonNull
    private final Executor workerExecutor;
    @NonNull
    private final Executor uiExecutor;
    @NonNull
    private final BillingClient billingClient;
    @NonNull
    private final UtilsProvider utilsProvider;
    @NonNull
    private final BillingHolder billingHolder;

    /**
     * BillingConnector passes itself as utilsProvider. It also passes a BillingHolder that wraps
     * this same billingClient, so holder and listener refer to one client.
     */
    @VisibleForTesting
    BillingStateListener(@NonNull BillingConfig config,
                         @NonNull Executor workerExecutor,
                         @NonNull Executor uiExecutor,
                         @NonNull BillingClient billingClient,
                         @NonNull UtilsProvider utilsProvider,
                         @NonNull BillingHolder billingHolder) {
        this.config = config;
        this.workerExecutor = workerExecutor;
        this.uiExecutor = uiExecutor;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        this.billingHolder = billingHolder;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // ignore
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

    }

}
