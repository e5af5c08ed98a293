/*
 * Stand-in for ByteDance AppLog's start settings (com.bytedance.applog.InitConfig): takes the settings the code
 * gives; the stand-in AppLog reads none of them.
 */
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int uriConfig) { }

    public void setAbEnable(boolean abEnable) { }

    public void setPicker(Picker picker) { }

    public void setAutoStart(boolean autoStart) { }

    public void setLogEnable(boolean logEnable) { }

    public void enableDeferredALink() { }
}
