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
    void init(Context context, String arg2, String arg3, AdInitConfig arg4);

    void setEnabled(boolean z);

    void setAdList(List<AdOpenRecord> obtain3);

    /**
     * 设置 userId
     *
     * @param name userId
     */
    void setUserId(String name);

    void setSecondaryListener(RewardCallback b3RewardCallback);

    void setTertiaryListener(AdCallback c3Adcallback);

    /** 设置回调 */
    void setPrimaryListener(AdCallback b3AdCallback);

    void hideNative();

    /** 缓存插屏广告 */
    void preload(Activity activity);

    void requestAd(Activity activity, String arg3);

    boolean hasAd();
    boolean isReady();

    void showAd(Activity arg2, String arg3);

    void load(Activity arg2, String arg3);

    void loadNative(String string);

    boolean isLoaded();

    void showNative(Activity activity, String placement, float f, float f4, float f5, float f6);
}
