/*
 * Singleton facade over the AdApi supplied by SdkProvider. The AdApi calls pass straight through
 * to it, while banners are handled here with an AppLovin MaxAdView. The banner flow starts with
 * initBanner, which builds a hidden view at the bottom of the content. loadBanner then requests an
 * ad, BannerEvents stores the loaded MaxAd, and showBanner makes the view visible. destroyBanner
 * clears both the view and the loaded ad, so initBanner can run again.
 */
package app.adservice;

import ads2.AdApi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.blankj.utilcode.util.SizeUtils;

import ads.mediation.bridge.AdInfo;
import ads.mediation.bridge.AdOpenRecord;
import ads.mediation.bridge.AdPolicy;
import ads.placement.AdBean;
import ads.placement.PlacementCache;
import ads.placement.PlacementConfig;
import callback.AdCallback;
import callback.RewardCallback;
import adconfig.AdInitConfig;

import java.util.List;

public class SdkManager implements AdApi {

    /**
     * Taken once from SdkProvider in the private constructor; every delegated call goes to this
     * object.
     */
    private final AdApi sdk;
    /**
     * Set through setBannerListener. loadBanner, showBanner and BannerEvents call it directly, so
     * it must be set before the first banner load.
     */
    private AdCallback bannerListener;
    /**
     * Non-null only between initBanner and destroyBanner; initBanner returns early while it is
     * set, so at most one banner view exists.
     */
    private MaxAdView banner;
    /**
     * Last ad reported by onAdLoaded; showBanner and isBannerReady treat a non-null value as
     * loaded.
     */
    private MaxAd bannerAd;

    /**
     * Holder idiom: the instance is created on the first call, made thread-safe by class
     * initialization.
     */
    public static SdkManager getInstance() {
        return SdkHolder.INSTANCE;
    }

    @Override
    public void init(Context context, String sdkAppId, String adMobAppId, AdInitConfig config) {
        sdk.init(context, sdkAppId, adMobAppId, config);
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
    public void load(Activity activity, String placement) {
        sdk.load(activity, placement);
    }

    @Override
    public void showNative(Activity activity, String placement, float x, float y, float width, float height) {
        sdk.showNative(activity, placement, x, y, width, height);
    }

    @Override
    public void preload(Activity activity) {
        sdk.preload(activity);
    }

    @Override
    public void requestAd(Activity activity, String placement) {
        sdk.requestAd(activity, placement);
    }

    @Override
    public boolean isReady() {
        return sdk.isReady();
    }

    @Override
    public void hideNative() {
        sdk.hideNative();
    }

    @Override
    public void showAd(Activity activity, String placement) {
        sdk.showAd(activity, placement);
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
    public void loadNative(String placement) {
        sdk.loadNative(placement);
    }

    public void prepareNative(Activity activity, String unitId) {
    }

    // makes the banner view of the placement's first ad unit, hidden at the bottom of the content view
    public void initBanner(Activity activity, String placement, int refreshSeconds) {
        PlacementConfig config = PlacementCache.INSTANCE.getPlacement(placement);
        List<AdBean> units = config == null ? null : config.getAdList();
        // Returns without change if a banner already exists, the placement is unknown, or it has
        // no ad units. Otherwise only the first unit's ID is used.
        if (banner != null || units == null || units.isEmpty()) {
            return;
        }
        banner = new MaxAdView(units.get(0).getUnitId(), activity);
        banner.setListener(new BannerEvents());
        // Starts GONE so nothing appears until showBanner. It sits at the bottom, full width, 50dp
        // high converted to pixels.
        banner.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void showBanner(Activity activity, String placement) {
        // Showing needs both a loaded ad and AdPolicy's approval. The show is recorded before the
        // listener receives onAdShown.
        if (bannerAd == null || !AdPolicy.INSTANCE.isReadyForShow(placement)) {
            return;
        }
        banner.setVisibility(View.VISIBLE);
        AdPolicy.INSTANCE.recordShow(placement);
        bannerListener.onAdShown(bannerInfo(bannerAd));
    }

    public boolean isBannerReady(Activity activity, String placement) {
        // Ready means an ad has loaded; unlike showBanner, this check does not consult AdPolicy.
        return bannerAd != null;
    }

    public void setBannerListener(AdCallback callback) {
        bannerListener = callback;
    }

    public void destroyBanner() {
        if (banner == null) {
            return;
        }
        ((ViewGroup) banner.getParent()).removeView(banner);
        // The view is detached from its parent before being destroyed, and bannerAd is cleared
        // with it so isBannerReady then reports false.
        banner.destroy();
        banner = null;
        bannerAd = null;
    }

    public void hideBanner(Activity activity) {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    public void loadBanner(Activity activity, int width, String placement, String refreshRate) {
        // Without a banner view or policy permission, failure is reported at once with an empty
        // code and no request is made. Otherwise the request time is recorded before loadAd.
        if (banner == null || !AdPolicy.INSTANCE.canShow(placement)) {
            bannerListener.onAdLoadFailed(MaxAdFormat.BANNER.getLabel(), "");
            return;
        }
        AdPolicy.INSTANCE.recordRequestTime(placement);
        banner.loadAd();
    }

    private static AdInfo bannerInfo(MaxAd ad) {
        // The fifth argument is revenue times 1000 (0.002 becomes 2.0), and the sixth is the raw
        // revenue. The ad unit ID fills two slots.
        return new AdInfo(ad.getNetworkName(), ad.getFormat().getLabel(), ad.getAdUnitId(), "", ad.getRevenue() * 1000,
                ad.getRevenue(), ad.getAdUnitId(), "", "", "");
    }

    /**
     * Forwards MaxAdView events to bannerListener. A load failure is reported with the banner
     * format label and the numeric error code as a string; display, hide, expand and collapse are
     * ignored.
     */
    private class BannerEvents implements MaxAdViewAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // Stored before the listener call, so a listener that checks isBannerReady already
            // sees true.
            bannerAd = ad;
            bannerListener.onAdLoaded(bannerInfo(ad));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            bannerListener.onAdLoadFailed(MaxAdFormat.BANNER.getLabel(), String.valueOf(error.getCode()));
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            bannerListener.onAdClicked(bannerInfo(ad));
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            bannerListener.onAdShowFailed(bannerInfo(ad));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }
    }

    private static class SdkHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

    private SdkManager() {
        this.sdk = SdkProvider.getSdk();
    }
}
