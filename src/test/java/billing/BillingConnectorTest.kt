/*
 * Checks that BillingConnector's setup work reaches only the ui executor passed in, and only after
 * a BillingConfig has been handed over. Both executors just collect Runnables, so the test decides
 * when queued work runs. Running the single queued task builds exactly one new BillingClient,
 * which becomes ready once the main looper idles.
 */
package billing

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.yandex.metrica.impl.subscription.BillingConfig
import com.yandex.metrica.impl.subscription.BillingInfoStorage
import com.yandex.metrica.impl.subscription.BillingInfoSender
import com.yandex.metrica.impl.subscription.UpdatePolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BillingConnectorTest {

    private val worker = mutableListOf<Runnable>()
    private val ui = mutableListOf<Runnable>()
    /**
     * The storage, update policy and sender are empty object implementations, so only the two
     * executors shape the outcome.
     */
    private val connector = BillingConnector(RuntimeEnvironment.getApplication(), Executor { worker += it },
        Executor { ui += it }, object : BillingInfoStorage {}, object : UpdatePolicy {}, object : BillingInfoSender {})

    @Test
    fun setupFinishesOnTheGivenExecutor() {
        connector.b()
        // Without a config, the call leaves both lists empty.
        assertTrue("no work without a config", ui.isEmpty())
        connector.a(object : BillingConfig {})
        connector.b()
        assertEquals(1, ui.size)
        assertTrue(worker.isEmpty())
        // BillingClient.built is shared across tests, so the count is taken first and the assert
        // checks only the growth from this run.
        val built = BillingClient.built.size
        ui.single().run()
        assertEquals(built + 1, BillingClient.built.size)
        val client = BillingClient.built.last()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.isReady)
    }
}
