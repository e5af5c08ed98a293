/*
 * A mutable report holder filled field by field through setters. Its one derived value is
 * getIdentifier, which falls back through three ids in a fixed order.
 */
package com.ishumei.device;

import android.text.TextUtils;

/** What an error report says about the device and the SDK. */
public final class ErrorReportInfo {
    private String tag;
    private String type;
    private String label;
    private String osVersion;
    private String model;
    private String organization;
    private String appId;
    private String deviceId;
    private String cachedId;
    private String backupId;
    private String stackTrace;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCachedId(String cachedId) {
        this.cachedId = cachedId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    // The first id known: the stored device id, else the cached one, else the backup.
    public String getIdentifier() {
        // TextUtils.isEmpty treats null and empty alike. Example: deviceId "" with cachedId "c1"
        // returns "c1".
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        // Unlike the first two ids, backupId is returned even when empty; only null is mapped to
        // "", so the result is never null.
        return backupId == null ? "" : backupId;
    }
}
