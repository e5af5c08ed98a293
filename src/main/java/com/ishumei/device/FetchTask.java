/*
 * A queued upload of device info. When run, it pulls the collected and raw info from its two
 * sources, opens a CryptoSession from the raw info with SmAntiFraud's key and config, and sends
 * the collected info's bytes through a CipherBuilder, with the answer going to the callback.
 * execute starts this work only when SmAntiFraud.option allows uploads, and the work runs inside a
 * DelayedTask carrying this task's priority. The static appKey, appContext and cachedDeviceId are
 * process-wide values shared with other classes; DeviceInfo.collectInfo, for one, reads
 * appContext.
 */
package com.ishumei.device;

import android.content.Context;

import com.ishumei.net.CipherBuilder;
import com.ishumei.net.CryptoSession;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ishumei.task.DelayedTask;

import strings.StringDecoder;

public class FetchTask {
    String collectedInfo;
    String rawInfo;
    CollectedInfoSource collectedInfoSource;
    RawInfoSource rawInfoSource;
    boolean forceSend;
    CipherBuilder.ResponseCallback<?> callback;
    public static String appKey;
    public static Context appContext;
    public static String cachedDeviceId;
    private String tag;
    int priority;

    public FetchTask() {
        this.collectedInfo = null;
        this.rawInfo = null;
    }

    FetchTask(CollectedInfoSource collectedInfoSource, RawInfoSource rawInfoSource, boolean forceSend, int priority,
            CipherBuilder.ResponseCallback<?> callback, String tag) {
        this.collectedInfo = null;
        this.rawInfo = null;
        this.collectedInfoSource = collectedInfoSource;
        this.rawInfoSource = rawInfoSource;
        this.forceSend = true;
        this.priority = 1;
        this.callback = callback;
        this.tag = tag;
    }

    final void execute() {
        this.scheduleSend(this.forceSend);
    }

    void scheduleSend(boolean forceSend) {
        // SmAntiFraud.option must be set before execute; this read sits outside the guarded block,
        // so a null option throws to the caller.
        if (SmAntiFraud.option.isUploadEnabled()) {
            (new DelayedTask(forceSend, this.priority, false, 0L, false) {
                @Override
                public final void run() {
                    try {
                        if (FetchTask.this.collectedInfoSource != null) {
                            // A null source keeps the field's earlier value, which is null for a
                            // new task.
                            FetchTask.this.collectedInfo = FetchTask.this.collectedInfoSource.getFlaggedDeviceInfo();
                        }

                        if (FetchTask.this.rawInfoSource != null) {
                            FetchTask.this.rawInfo = FetchTask.this.rawInfoSource.getRawDeviceInfo();
                        }

                        CryptoSession session = CryptoSession.create(FetchTask.this.rawInfo,
                                SmAntiFraud.option.getCryptoKey(), SmAntiFraud.option.getCryptoConfig());
                        // The presence of a decoded marker in the collected text sets the boolean
                        // handed to send; a null collectedInfo ends the run here with nothing
                        // sent.
                        boolean containsMarker = FetchTask.this.collectedInfo.contains(StringDecoder.decode("", ""));
                        (new CipherBuilder()).withSession(session)
                                .send(FetchTask.this.collectedInfo.getBytes(StringDecoder.decode("", "")),
                                containsMarker, null, FetchTask.this.callback);
                    } catch (Exception e) {
                    }

                }
            }).start();
        }

    }

    public interface RawInfoSource {
        String getRawDeviceInfo();
    }

    public interface CollectedInfoSource {
        String getFlaggedDeviceInfo();
    }
}
