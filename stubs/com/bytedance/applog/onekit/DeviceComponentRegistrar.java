/*
 * Stand-in for ByteDance AppLog's onekit registrar (com.bytedance.applog.onekit.DeviceComponentRegistrar), which
 * registers AppLog's Device service in a onekit ComponentContainer once AppLog has a device id.
 */
package com.bytedance.applog.onekit;

public class DeviceComponentRegistrar {
}
