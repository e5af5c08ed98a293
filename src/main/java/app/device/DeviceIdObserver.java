/*
 * Waits for AppLog to report a device ID, then publishes a DeviceProvider into the shared
 * ComponentContainer under the Device type. Both ID callbacks run the same check, and once it
 * passes they register the provider and remove this observer, so later ID events do not register
 * it again. The config and AB callbacks do nothing.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.onekit.DeviceComponentRegistrar;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.service.Device;

import org.json.JSONObject;

// did观察器, 获取到did后就把Device注册到ComponentContainer中并移除自身
public class DeviceIdObserver implements IDataObserver
{
    public final ComponentContainer container;

    public DeviceIdObserver (DeviceComponentRegistrar registrar, ComponentContainer container)
    {
        this.container = container;
    }

    @Override
    public void onIdLoaded (@NonNull String did, @NonNull String iid, @NonNull String ssid)
    {
        // The check reads AppLog's current ID rather than the did argument, so an empty ID leaves
        // the observer in place to retry on the next callback.
        if (!TextUtils.isEmpty(AppLog.getDid()))
        {
            this.container.set(new DeviceProvider(), Device.class);
            AppLog.removeDataObserver(this);
        }
    }

    @Override
    public void onRemoteIdGet (boolean notRequest, String waterfallStatus,
                               @NonNull String did, @NonNull String iid, @NonNull String userUniqueId,
                               @NonNull String ssid, @NonNull String cookies)
    {
        if (!TextUtils.isEmpty(AppLog.getDid()))
        {
            this.container.set(new DeviceProvider(), Device.class);
            AppLog.removeDataObserver(this);
        }
    }

    @Override
    public void onRemoteConfigGet (boolean changed, JSONObject config)
    {

    }

    @Override
    public void onRemoteAbConfigGet (boolean changed, @NonNull JSONObject abConfig)
    {

    }

    @Override
    public void onAbVidsChange (@NonNull String vids, @NonNull String extraVids)
    {

    }
}
