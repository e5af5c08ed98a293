package billing;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.subscription.p_2;
import com.yandex.metrica.impl.subscription.q_2;

import java.util.concurrent.Executor;

class BillingStateListener implements BillingClientStateListener {

    @NonNull
    private final p_2 config;
    @NonNull
    private final Executor workerExecutor;
    @NonNull
    private final Executor uiExecutor;
    @NonNull
    private final BillingClient billingClient;
    @NonNull
    private final q_2 utilsProvider;
    @NonNull
    private final BillingHolder billingHolder;

    @VisibleForTesting
    BillingStateListener(@NonNull p_2 config,
                         @NonNull Executor workerExecutor,
                         @NonNull Executor uiExecutor,
                         @NonNull BillingClient billingClient,
                         @NonNull q_2 utilsProvider,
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
