/*
 * Stand-in for ByteDance AppLog's visual event picker (com.bytedance.applog.picker.Picker): a plain holder.
 */
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {
    public Picker(Application application, InitConfig config) {
    }
}
