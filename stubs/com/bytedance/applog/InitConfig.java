/*
 * Stand-in for ByteDance AppLog's start settings (com.bytedance.applog.InitConfig): keeps what it is given.
 */
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private boolean abEnable;
    private Picker picker;
    private boolean autoStart;
    private boolean logEnable;
    private boolean deferredALink;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() { return aid; }

    public String getChannel() { return channel; }

    public void setUriConfig(int uriConfig) { this.uriConfig = uriConfig; }

    public void setAbEnable(boolean abEnable) { this.abEnable = abEnable; }

    public void setPicker(Picker picker) { this.picker = picker; }

    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }

    public void setLogEnable(boolean logEnable) { this.logEnable = logEnable; }

    public void enableDeferredALink() { this.deferredALink = true; }
}
