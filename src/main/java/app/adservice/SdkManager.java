package app.adservice;

import ads2.AdApi;

import android.app.Activity;
import android.content.Context;

import ads.mediation.bridge.AdOpenRecord;
import adcallback.AdCallback;
import adcallback.RewardCallback;
import adconfig.InitConfig2;

import java.util.List;

public class SdkManager implements AdApi {

    private final AdApi sdk;

    public static SdkManager getInstance() {
        return SdkHolder.INSTANCE;
    }

    @Override
    public void init(Context context, String appId, String adMobAppId, InitConfig2 config) {
        sdk.init(context, appId, adMobAppId, config);
    }

    @Override
    public void setSecondaryListener(RewardCallback callback) {
        sdk.setSecondaryListener(callback);
    }

    @Override
    public void setUserId(String userId) {
        sdk.setUserId(userId);
    }

    @Override
    public void setEnabled(boolean enable) {
        sdk.setEnabled(enable);
    }

    @Override
    public void setTertiaryListener(AdCallback callback) {
        sdk.setTertiaryListener(callback);
    }

    @Override
    public void setPrimaryListener(AdCallback callback) {
        sdk.setPrimaryListener(callback);
    }

    @Override
    public boolean isLoaded() {
        return sdk.isLoaded();
    }

    @Override
    public void load(Activity activity, String adUnitId) {
        sdk.load(activity, adUnitId);
    }

    @Override
    public void show(Activity activity, String style, float width, float height, float topMargin, float leftMargin) {
        sdk.show(activity, style, width, height, topMargin, leftMargin);
    }

    @Override
    public void preload(Activity activity) {
        sdk.preload(activity);
    }

    @Override
    public void requestAd(Activity activity, String adType) {
        sdk.requestAd(activity, adType);
    }

    @Override
    public boolean isReady() {
        return sdk.isReady();
    }

    @Override
    public void hide() {
        sdk.hide();
    }

    @Override
    public void showAd(Activity activity, String adId) {
        sdk.showAd(activity, adId);
    }

    @Override
    public boolean hasAd() {
        return sdk.hasAd();
    }

    @Override
    public void setAdList(List<AdOpenRecord> adList) {
        sdk.setAdList(adList);
    }

    @Override
    public void reportClick(String placementId) {
        sdk.reportClick(placementId);
    }

    public void onAdReady(Activity activity, String unitId) {
    }

    public void onLoadFailed(Activity activity, String errorCode, int errorData) {
    }

    public void onAdShown(Activity activity, String format) {
    }

    public boolean onAdClicked(Activity activity, String completeReward) {
        return false;
    }

    public void onAdDismissed(AdCallback callback) {
    }

    public void onPause() {
    }

    public void onResume(Activity activity) {
    }

    public void onPermissionResult(Activity activity, int format, String callbackData, String completionCounter) {
    }

    private static class SdkHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

    private SdkManager() {
        this.sdk = SdkProvider.getSdk();
    }
}
