package app.device;

import com.volcengine.onekit.service.Device;

/** AppLog's Device service, registered in the onekit container by DeviceIdObserver once AppLog has a did. */
public class DeviceProvider implements Device
{
}
