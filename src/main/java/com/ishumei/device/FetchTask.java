package com.ishumei.device;

import android.content.Context;

import com.ishumei.net.CipherBuilder;
import com.ishumei.net.CryptoSession;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ishumei.task.DelayedTask;

import strings.StringDecoder;

public class FetchTask {
    String deviceToken;
    String deviceInfo;
    DeviceIdSource tokenSource;
    DeviceInfoSource infoSource;
    boolean forceSend;
    CipherBuilder.ResponseCallback<?> callback;
    public static String appKey;
    public static Context appContext;
    public static String cachedDeviceId;
    private String tag;
    int priority;

    public FetchTask() {
        this.deviceToken = null;
        this.deviceInfo = null;
    }

    FetchTask(DeviceIdSource tokenSource, DeviceInfoSource infoSource, boolean forceSend, int priority,
            CipherBuilder.ResponseCallback<?> callback, String tag) {
        this.deviceToken = null;
        this.deviceInfo = null;
        this.tokenSource = tokenSource;
        this.infoSource = infoSource;
        this.forceSend = true;
        this.priority = 1;
        this.callback = callback;
        this.tag = tag;
    }

    final void execute() {
        this.scheduleSend(this.forceSend);
    }

    void scheduleSend(boolean forceSend) {
        if (SmAntiFraud.option.isUploadEnabled()) {
            (new DelayedTask(forceSend, this.priority, false, 0L, false) {
                @Override
                public final void run() {
                    try {
                        if (FetchTask.this.tokenSource != null) {
                            FetchTask.this.deviceToken = FetchTask.this.tokenSource.getFlaggedDeviceId();
                        }

                        if (FetchTask.this.infoSource != null) {
                            FetchTask.this.deviceInfo = FetchTask.this.infoSource.getRawDeviceInfo();
                        }

                        CryptoSession session = CryptoSession.create(FetchTask.this.deviceInfo,
                                SmAntiFraud.option.getCryptoKey(), SmAntiFraud.option.getCryptoConfig());
                        boolean containsMarker = FetchTask.this.deviceToken.contains(StringDecoder.decode("", ""));
                        (new CipherBuilder()).withSession(session)
                                .send(FetchTask.this.deviceToken.getBytes(StringDecoder.decode("", "")),
                                containsMarker, null, FetchTask.this.callback);
                    } catch (Exception e) {
                    }

                }
            }).start();
        }

    }

    public interface DeviceInfoSource {
        String getRawDeviceInfo();
    }

    public interface DeviceIdSource {
        String getFlaggedDeviceId();
    }
}
