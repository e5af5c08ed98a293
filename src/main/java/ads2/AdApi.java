/*
 * Declares the ad operations the app calls: setup (init, enable switch, network list, user id),
 * one listener per ad kind, and the load, check and show calls for each kind. AdManager implements
 * it.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import callback.AdCallback;
import callback.RewardCallback;
import adconfig.AdInitConfig;
import ads.mediation.bridge.AdOpenRecord;

import java.util.List;

public interface AdApi {

    /** 初始化 */
    void init(Context context, String sdkAppId, String adMobAppId, AdInitConfig config);

    void setEnabled(boolean enabled);

    void setAdList(List<AdOpenRecord> adList);

    /**
     * 设置 userId
     *
     * @param userId userId
     */
    void setUserId(String userId);

    void setSecondaryListener(RewardCallback callback);

    void setTertiaryListener(AdCallback callback);

    /** 设置回调 */
    void setPrimaryListener(AdCallback callback);

    void hideNative();

    /** 缓存插屏广告 */
    void preload(Activity activity);

    void requestAd(Activity activity, String placement);

    /**
     * In AdManager, hasAd checks the rewarded ad, isReady the cached native ad and isLoaded the
     * interstitial, and each also requires that ad to be offerable.
     */
    boolean hasAd();
    boolean isReady();

    void showAd(Activity activity, String placement);

    void load(Activity activity, String placement);

    void loadNative(String placement);

    boolean isLoaded();

    void showNative(Activity activity, String placement, float x, float y, float width, float height);
}
