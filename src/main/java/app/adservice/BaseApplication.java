/*
 * Base Application whose subclasses supply app IDs, keys and ad unit IDs through abstract getters.
 * onCreate runs in a fixed order: per-process WebView data directory, tracking SDK setup, a stored
 * value reset to 0, startup hooks, ad SDK initialization with the unit IDs, and finally the
 * scheduled checker. Adjust later reports attribution through onAttributionChanged. That method
 * fans the data out to the analytics profile, the key-value store, the report queue and the
 * mediation bridge. Storage keys are produced at runtime by StringDecoder.
 */
package app.adservice;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.bytedance.applog.AppLog;
import com.tencent.mmkv.MMKV;

import analytics.ReportQueue;
import ads.mediation.bridge.SdkBridge;
import adconfig.AdInitConfig;
import app.config.KvStore;
import app.core.AppConfig;
import app.core.CacheStore;
import app.core.StateListener;
import app.sdk.SdkInitializer;
import app.sdk.SdkInitializer.InitConfig.AbcConfig;
import app.sdk.SdkInitializer.InitConfig.AdjustConfig;
import app.sdk.SdkInitializer.InitConfig.AppLogConfig;
import app.sdk.SdkInitializer.InitConfig.AppsFlyerConfig;
import app.sdk.SdkInitializer.InitConfig.ShuMeiConfig;
import app.sdk.SdkInitializer.InitConfig.UserLifeConfig;
import strings.StringDecoder;
import belneria.service.AbcReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public abstract class BaseApplication extends Application {
    /**
     * Decoded once when the class loads and passed to the ShuMei config in initTracking.
     */
    private static final String appKey = StringDecoder.decode("","");

    @NonNull
    protected abstract String appsFlyerAppId();

    protected abstract int appLogAppId();

    @NonNull
    protected abstract String appLogKey();

    @NonNull
    protected abstract String adjustAppToken();

    @NonNull
    protected abstract String shuMeiOrganization();

    @NonNull
    protected abstract String appLogAppName();

    @NonNull
    protected abstract String channel();

    @NonNull
    protected abstract String abcAppId();

    @NonNull
    protected abstract String adAppId();

    @NonNull
    protected abstract String nativeUnitId();

    @NonNull
    protected abstract String bannerUnitId();

    @NonNull
    protected abstract String feedUnitId();

    @NonNull
    protected abstract String splashUnitId();

    @NonNull
    protected abstract String interstitialUnitId();

    @NonNull
    protected abstract String rewardedUnitId();

    @NonNull
    protected abstract String userLifeAppId();

    @NonNull
    protected abstract String userLifeSecret();

    @NonNull
    protected abstract String userLifeChannel();

    @NonNull
    protected abstract String sdkAppId();

    @NonNull
    protected abstract String adMobAppId();

    @NonNull
    protected abstract String appsFlyerDevKey();

    /**
     * Gathers the subclass values into one InitConfig and initializes the configured SDKs through
     * SdkInitializer. It then pushes AbcReporter identifiers to the AppLog profile and restores a
     * saved install ID and token.
     */
    private void initTracking() {
        // Both calls run before SdkInitializer.initialize and ahead of building the Adjust
        // configuration.
        AdjustOaid.readOaid();
        AdjustImei.readImei();
        SdkInitializer.InitConfig.Builder builder = new SdkInitializer.InitConfig.Builder()
                .setAppLogConfig(new AppLogConfig(abcAppId(), channel(), true))
                .setAdjustConfig(new AdjustConfig(adjustAppToken(), BaseApplication::onAttributionChanged))
                .setShuMeiConfig(new ShuMeiConfig(appKey, userLifeAppId(), userLifeSecret(), userLifeChannel()))
                .setAbcConfig(new AbcConfig(appLogAppId(), appLogAppName(), channel(), appLogKey(), false, true, ReportQueue.INSTANCE::recordMap, new StateListener() {
                    @Override
                    public void onChanged(boolean value) {
                        // A true value turns ads off through the shared SdkManager; false leaves
                        // the current state unchanged.
                        if (value) SdkManager.getInstance().setEnabled(false);
                    }
                },"",""))
                .setAppsFlyerConfig(new AppsFlyerConfig(false, shuMeiOrganization()))
                .setUserLifeConfig(new UserLifeConfig(true, appsFlyerDevKey(), true, appsFlyerAppId()));
        SdkInitializer.InitConfig config = builder.build();
        SdkInitializer.INSTANCE.initialize(config);
        // The ID and value are read from AbcReporter only after initialize has returned.
        HashMap<String, Object> artifact = new HashMap<>();
        artifact.put(StringDecoder.decode("",""), AbcReporter.instance.getAbcId());
        artifact.put(StringDecoder.decode("",""), AbcReporter.instance.getAbcValue());
        AppLog.profileSet(new JSONObject(artifact));
        String installId =  KvStore.getString(StringDecoder.decode("",""));
        String token =  KvStore.getString(StringDecoder.decode("",""));
        // Both values must be non-empty before either is applied, so a half-saved pair leaves
        // AppConfig untouched.
        if (!TextUtils.isEmpty(installId) && !TextUtils.isEmpty(token)) {
            AppConfig.INSTANCE.setInstallId(installId);
            AppConfig.INSTANCE.setToken(token);
        }
    }

    /**
     * Adjust attribution callback. It copies every attribution field into one map, which is used
     * as the AppLog profile, a JSON report and a report-queue entry. costAmount goes through
     * String.valueOf, so the map holds it as text.
     */
    private static void onAttributionChanged(AdjustAttribution adjustAttribution) {
        // A failure reading the Adjust ID is caught and printed, so the rest of the attribution
        // handling still runs.
        try {
            AppConfig.INSTANCE.setAdid(Adjust.getAdid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.network);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.creative);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.adgroup);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.adid);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.clickLabel);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.trackerName);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.trackerToken);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.campaign);
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.costType);
        dataMap.put(StringDecoder.decode("",""), String.valueOf(adjustAttribution.costAmount));
        dataMap.put(StringDecoder.decode("",""), adjustAttribution.costCurrency);
        KvStore.put(StringDecoder.decode("",""), adjustAttribution.network);
        PushManager.checkStatus();
        JSONObject jsonObject = new JSONObject(dataMap);
        AppLog.profileSet(jsonObject);
        // With a login token, the source JSON and the user ID are reported at once. Otherwise the
        // JSON and a false flag are written to MMKV under decoded keys.
        if (!CacheStore.instance.getLoginToken().isEmpty()) {
            CherryServiceWrapper.reportUserSource(jsonObject.toString());
            CherryServiceWrapper.reportUserId();
        } else {
            MMKV.defaultMMKV().encode(StringDecoder.decode("",""), jsonObject.toString());
            MMKV.defaultMMKV().encode(StringDecoder.decode("",""), false);
        }
        ReportQueue.INSTANCE.recordMap(StringDecoder.decode("",""), dataMap);
        // When the network equals a decoded value, push is switched off through PushManager before
        // the bridge is updated.
        if (Objects.equals(adjustAttribution.network, StringDecoder.decode("",""))) {
            PushManager.setEnabled(false,StringDecoder.decode("",""));
            PushManager.applyState(false, true,StringDecoder.decode("",""));
        }
        String network = adjustAttribution.network;
        // A null network or campaign becomes an empty string, so SdkBridge.updateSettings always
        // receives non-null values.
        if (network == null) {
            network = "";
        }
        String campaign = adjustAttribution.campaign;
        if (campaign == null) {
            campaign = "";
        }
        SdkBridge.updateSettings(network, campaign);
    }

    // On API 28+ each process needs its own WebView data directory.
    private void fixWebViewDataDir() {
        // Before API 28 nothing is changed. From API 28 on, the main process keeps the default
        // directory and only other processes get a suffix named after the process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        String processName = Application.getProcessName();
        String applicationName = getPackageName();
        if (!applicationName.equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, ahead of any SDK setup.
        fixWebViewDataDir();
        initTracking();
        KvStore.put(StringDecoder.decode("",""), 0);
        StartupHooks.run();
        // The unit IDs must follow the AdInitConfig constructor order: app ID, rewarded,
        // interstitial, banner, native, splash, feed.
        SdkManager.getInstance().init(this, sdkAppId(), adMobAppId(), new AdInitConfig(adAppId(), rewardedUnitId(), interstitialUnitId(), bannerUnitId(), nativeUnitId(), splashUnitId(), feedUnitId()));
        ScheduledChecker.INSTANCE.start();
    }
}
