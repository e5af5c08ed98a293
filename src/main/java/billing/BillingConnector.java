package billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.subscription.p_2;
import com.yandex.metrica.impl.subscription.q_2;
import com.yandex.metrica.impl.subscription.r_2;
import com.yandex.metrica.impl.subscription.s_2;
import com.yandex.metrica.impl.subscription.t_2;
import com.yandex.metrica.impl.subscription.v_2;

import tasks.WorkerTask;

import java.util.concurrent.Executor;

public class BillingConnector implements r_2, q_2 {

    @NonNull
    private final Context context;
    @NonNull
    private final Executor workerExecutor;
    @NonNull
    private final Executor uiExecutor;
    @NonNull
    private final s_2 store;
    @NonNull
    private final v_2 provider;
    @NonNull
    private final t_2 tracker;
    @Nullable
    private p_2 config;

    public BillingConnector(@NonNull final Context context,
                            @NonNull final Executor workerExecutor,
                            @NonNull final Executor uiExecutor,
                            @NonNull final s_2 store,
                            @NonNull final v_2 provider,
                            @NonNull final t_2 tracker) {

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
    public s_2 e() {
        return store;
    }

    @NonNull
    @Override
    public v_2 f() {
        return provider;
    }

    @Override
    public synchronized void a(@Nullable final p_2 config) {
        this.config = config;
    }

    @WorkerThread
    @Override
    public void b() throws Throwable {
        final p_2 config = this.config;
        if (config != null) {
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
    public t_2 d() {
        return tracker;
    }

    @NonNull
    @Override
    public Executor a() {
        return workerExecutor;
    }

}
