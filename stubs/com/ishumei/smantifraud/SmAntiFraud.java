/*
 * Stand-in for the Shumei anti-fraud SDK entry point (com.ishumei.smantifraud.SmAntiFraud), which is not served.
 * It holds the option and the server id callback the SDK's internals read, and getDeviceId() asks the SDK's own
 * device id provider in this tree (com.ishumei.device.DeviceIdProvider).
 */
package com.ishumei.smantifraud;

import com.ishumei.device.DeviceIdProvider;

public class SmAntiFraud {
    public static volatile SmOption option;
    private static volatile IServerSmidCallback serverIdCallback;

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static String getDeviceId() {
        return DeviceIdProvider.getInstance().getDeviceId();
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String deviceId;
        private String rawInfo;
        private String cryptoKey;
        private String cryptoConfig;
        private boolean cacheEnabled = true;
        private boolean extendedMode;
        private boolean uploadEnabled = true;

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getRawInfo() {
            return rawInfo;
        }

        public String getCryptoKey() {
            return cryptoKey;
        }

        public void setCryptoKey(String cryptoKey) {
            this.cryptoKey = cryptoKey;
        }

        public String getCryptoConfig() {
            return cryptoConfig;
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        public boolean isExtendedMode() {
            return extendedMode;
        }

        public void setExtendedMode(boolean extendedMode) {
            this.extendedMode = extendedMode;
        }

        public boolean isUploadEnabled() {
            return uploadEnabled;
        }
    }
}
