/*
 * Checks that DeviceIdObserver, once added as an AppLog data observer, registers the Device
 * component in the given container after AppLog initialises and has a device id. The main looper
 * is idled after init, so the observer's callback has run before the container is queried.
 */
package app.device

import android.os.Looper
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.onekit.DeviceComponentRegistrar
import com.volcengine.onekit.component.ComponentContainer
import com.volcengine.onekit.service.Device
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceTest {

    @Test
    fun deviceRegisteredOnceAppLogHasDid() {
        val container = ComponentContainer()
        val observer = DeviceIdObserver(DeviceComponentRegistrar(), container)
        AppLog.addDataObserver(observer)
        AppLog.init(RuntimeEnvironment.getApplication(), InitConfig("1", "test"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(container.get(Device::class.java))
    }
}
