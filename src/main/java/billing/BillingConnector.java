/*
 * Sets up a Google Play Billing connection and exposes its collaborators through the UtilsProvider
 * getters. a() stores the current BillingConfig, and b() later reads it. On the UI executor, b()
 * builds a BillingClient and starts its connection with a BillingStateListener. That listener
 * carries the config, both executors, this object and a BillingHolder for the same client. Until
 * a() has been given a non-null config, b() does nothing.
 */
package billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.subscription.BillingConfig;
import com.yandex.metrica.impl.subscription.UtilsProvider;
import com.yandex.metrica.impl.subscription.BillingMonitor;
import com.yandex.metrica.impl.subscription.BillingInfoStorage;
import com.yandex.metrica.impl.subscription.BillingInfoSender;
import com.yandex.metrica.impl.subscription.UpdatePolicy;

import tasks.WorkerTask;

import java.util.concurrent.Executor;

public class BillingConnector implements BillingMonitor, UtilsProvider {

    @NonNull
    private final Context context;
    @NonNull
    private final Executor workerExecutor;
    @NonNull
    private final Executor uiExecutor;
    @NonNull
    private final BillingInfoStorage store;
    @NonNull
    private final UpdatePolicy provider;
    @NonNull
    private final BillingInfoSender tracker;
    /**
     * Set only by a() and null until then. b() skips all work while it stays null.
     */
    @Nullable
    private BillingConfig config;

    public BillingConnector(@NonNull final Context context,
                            @NonNull final Executor workerExecutor,
                            @NonNull final Executor uiExecutor,
                            @NonNull final BillingInfoStorage store,
                            @NonNull final UpdatePolicy provider,
                            @NonNull final BillingInfoSender tracker) {

        this.context = context;
        this.workerExecutor = workerExecutor;
        this.uiExecutor = uiExecutor;
        this.store = store;
        this.provider = provider;
        this.tracker = tracker;
    }

    @NonNull
    @Override
    public Executor c() {
        return uiExecutor;
    }

    @NonNull
    @Override
    public BillingInfoStorage e() {
        return store;
    }

    @NonNull
    @Override
    public UpdatePolicy f() {
        return provider;
    }

    @Override
    public synchronized void a(@Nullable final BillingConfig config) {
        this.config = config;
    }

    @WorkerThread
    @Override
    public void b() throws Throwable {
        // Copied to a local so that the null check and the task below use one value, even if a()
        // replaces the field in the meantime.
        final BillingConfig config = this.config;
        if (config != null) {
            // Client creation and startConnection run on uiExecutor, not on the calling worker
            // thread. Each call of b() builds a separate BillingClient.
            uiExecutor.execute(new WorkerTask() {
                @Override
                public void doWork() {
                    BillingClient billingClient = BillingClient.newBuilder(context)
                            .setListener(new PurchaseUpdateListener())
                            .enablePendingPurchases().build();
                    billingClient.startConnection(new BillingStateListener(config, workerExecutor, uiExecutor, billingClient, BillingConnector.this, new BillingHolder(billingClient)));
                }
            });
        }
    }

    @NonNull
    @Override
    public BillingInfoSender d() {
        return tracker;
    }

    @NonNull
    @Override
    public Executor a() {
        return workerExecutor;
    }

}
