/*
 * Routes three ad kinds through one lazily created instance: interstitials are fetched by preload
 * and shown by requestAd, rewarded ads are fetched by load and shown by showAd, and native ads are
 * fetched by loadNative and drawn by showNative into a container docked at the bottom of the
 * screen. init must run first; it gives the bridge an ad source that reads the enabled switch and
 * eCPM thresholds from remote config, then the show tokens and tracking data, and only then starts
 * the SDK. Every load and show result goes to the listener registered for that kind, so the three
 * listeners should be set before any load. The ids of the ads on screen, plus a bit set persisted
 * in KvStore, decide when loads are skipped and when the rewarded rotation advances.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import callback.AdCallback;
import callback.RewardCallback;
import strings.StringDecoder;
import app.config.AppConfig;
import app.config.KvStore;
import device.DeviceInfo;
import ads.EcpmConfig;
import adconfig.AdInitConfig;
import ads.interstitial.InterstitialAd;
import ads.mediation.bridge.AdInfo;
import ads.mediation.bridge.AdInfoListener;
import ads.mediation.bridge.AdOpenRecord;
import ads.mediation.bridge.AdRevenueListener;
import ads.mediation.bridge.AdShowController;
import ads.mediation.bridge.BaseAdSource;
import ads.mediation.bridge.AdEventListener;
import ads.mediation.bridge.ReportListener;
import ads.mediation.bridge.SdkBridge;
import ads.nativeads.AdCache;
import ads.nativeads.NativeAdRenderer;
import app.rewarded.RewardedAd;
import app.rewarded.RewardedAdManager;
import app.ads.tracking.ShowTokens;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdManager implements AdApi {

    /**
     * Set through setPrimaryListener; the preload and requestAd handlers call it directly, so set
     * it before either of them runs.
     */
    private AdCallback interstitialCallback;
    /**
     * Set through setTertiaryListener; the loadNative and showNative handlers report to it.
     */
    private AdCallback nativeCallback;
    /**
     * Set through setSecondaryListener; the load and showAd handlers report to it, including
     * onRewarded.
     */
    private RewardCallback rewardedCallback;

    /**
     * Holds the id of the interstitial on screen from requestAd until it is dismissed or fails to
     * show; preload skips loading while the current id equals it.
     */
    private String showingInterstitialId = null;
    /**
     * Holds the id of the rewarded ad on screen from showAd until it is dismissed or fails to
     * show; load skips that id, and showNative does nothing while this is non-null.
     */
    private String showingRewardedId = null;

    /**
     * Created anew by every showNative that finds a cached ad; hideNative only sets it to GONE,
     * and it stays attached until the next showNative detaches it.
     */
    private ViewGroup nativeContainer;
    private NativeAdRenderer nativeAd = null;

    /**
     * Volatile so that a value written by setEnabled is seen by the bridge's isAvailable on
     * whichever thread reads it.
     */
    private volatile boolean enabled = true;

    private int rewardedRotationIndex = 0;
    /**
     * The constructor seeds one entry, which keeps the size non-zero for the modulo in
     * advanceRewardedRotation.
     */
    private final List<String> rewardedRotation = new ArrayList<>();

    /**
     * The holder class is initialised on the first call, so the instance is built lazily, and the
     * JVM's class-initialisation lock makes that construction happen once.
     */
    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AdManager INSTANCE = new AdManager();
    }

    private AdManager() {
        rewardedRotation.add(StringDecoder.decode("", ""));
    }

    /**
     * The anonymous source reads state each time it is asked, so later setEnabled calls and remote
     * config changes reach the bridge without registering a new source.
     */
    private void setUpBridge(AdInitConfig config) {
        SdkBridge.setAdSource(new BaseAdSource() {
            @Override
            public boolean isAvailable() {
                return enabled;
            }

            @Override
            public @Nullable
            EcpmConfig getEcpmConfig() {
                // Each threshold goes through configDouble or configLong, so a missing or
                // unparsable value becomes 0 rather than an exception.
                double superHighEcpm = configDouble(StringDecoder.decode("", ""));
                long superHighKeepMinTime = configLong(StringDecoder.decode("", ""));
                long superHighDownKeepMinTime = configLong(StringDecoder.decode("", ""));
                double highEcpm = configDouble(StringDecoder.decode("", ""));
                long highKeepMinTime = configLong(StringDecoder.decode("", ""));
                return new EcpmConfig(superHighEcpm, superHighKeepMinTime, superHighDownKeepMinTime, highEcpm, highKeepMinTime);
            }
        });
        SdkBridge.setEventToken(config.getEventToken());
        SdkBridge.setInterstitialTokens(new ShowTokens(config.getInterstitialShowToken(), config.getInterstitialShowEcpmToken()));
        SdkBridge.setRewardedTokens(new ShowTokens(config.getRewardedShowToken(), config.getRewardedShowEcpmToken()));
        SdkBridge.setBannerTokens(new ShowTokens(config.getBannerShowToken(), config.getBannerShowEcpmToken()));
    }

    /**
     * Double.parseDouble throws on null as well as on bad text, and the broad catch turns both
     * into 0.0; for example "1.5" gives 1.5 and "abc" gives 0.0.
     */
    private double configDouble(String config) {
        String value = AppConfig.INSTANCE.getConfigValue(config);
        double ret = 0.0;
        try {
            ret = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Long.parseLong accepts only whole numbers, so "30" gives 30 while "30.0" or a null value is
     * caught and gives 0.
     */
    private long configLong(String config) {
        String value = AppConfig.INSTANCE.getConfigValue(config);
        long ret = 0L;
        try {
            ret = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The ad source, tokens and tracking data are all handed to the bridge before
     * SdkBridge.initialize runs.
     */
    @Override public void init(Context context,String sdkAppId,String adMobAppId, AdInitConfig config) {
        setUpBridge(config);
        SdkBridge.setTrackingData(DeviceInfo.trackingData);

        // A HashSet is used, so any decoded entries that are equal collapse into one before being
        // passed on.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(StringDecoder.decode("", ""));
        hashSet.add(StringDecoder.decode("", ""));
        hashSet.add(StringDecoder.decode("", ""));
        SdkBridge.initialize(context, hashSet);
    }

    /**
     * Tries two rewarded ids in turn: the one from firstRewardedIdIfLoaded, then the rotation id;
     * true if either yields an offerable ad.
     */
    @Override
    public boolean hasAd() {
        RewardedAd firstAd = loadedRewardedAd(firstRewardedIdIfLoaded());
        if (firstAd != null && firstAd.isOfferable()) {
            return true;
        }
        String rewardedAdId = rewardedId();
        AdShowController ad = RewardedAdManager.INSTANCE.getLoadedAd(rewardedAdId);
        if (ad == null) {
            return false;
        }
        return ad.isOfferable();
    }

    @Override
    public boolean isReady() {
        // Uses takeCachedAd, the same call showNative uses to fetch the ad it will display.
        NativeAdRenderer cached = AdCache.INSTANCE.takeCachedAd(StringDecoder.decode("", ""));
        if (cached == null) {
            return false;
        }
        return cached.isOfferable();
    }

    @Override
    public boolean isLoaded() {
        AdShowController ad = ads.interstitial.AdManager.INSTANCE.peekAd(interstitialId());
        if (ad == null) {
            return false;
        }
        return ad.isOfferable();
    }

    @Override
    public void hideNative() {
        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNative(String placement) {
        // The placement argument is not passed on; a failure is reported with an empty placement.
        AdCache.INSTANCE.loadAd(StringDecoder.decode("", ""), new AdEventListener() {
            @Override
            public void onLoadFailed() {
                nativeCallback.onAdLoadFailed(StringDecoder.decode("", ""), "");
            }

            @Override
            public void onLoaded(@NonNull NativeAdRenderer nativeAdRenderer) {
                nativeCallback.onAdLoaded(nativeAdRenderer.getAdInfo());
            }
        });
    }

    @Override
    public void setAdList(List<AdOpenRecord> configs) {
        SdkBridge.updateNetworks(configs);
    }

    @Override
    public void setUserId(String id) {
        SdkBridge.setUserIdentifier(id);
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public void setPrimaryListener(AdCallback listener) {
        interstitialCallback = listener;
    }

    @Override
    public void setSecondaryListener(RewardCallback listener) {
        rewardedCallback = listener;
    }

    @Override
    public void setTertiaryListener(AdCallback listener) {
        nativeCallback = listener;
    }

    /**
     * Skips loading when the preferred rewarded ad is already offerable, or when the rotation id
     * is the ad on screen.
     */
    @Override
    public void load(Activity activity, String placement) {
        RewardedAd firstAd = loadedRewardedAd(firstRewardedIdIfLoaded());
        if (firstAd != null && firstAd.isOfferable()) {
            return;
        }
        String rewardedAdId = rewardedId();
        if (rewardedAdId.equals(showingRewardedId)) {
            return;
        }
        RewardedAdManager.INSTANCE.loadAd(activity, rewardedAdId, new AdRevenueListener() {
            @Override
            public void onLoaded(@NonNull RewardedAd rewardedAd) {
                rewardedCallback.onAdLoaded(rewardedAd.getAdInfo());
            }

            @Override
            public void onLoadFailed() {
                // The first failure ever recorded only sets bit 0 in the stored flags; because the
                // flag persists, every later failure advances the rotation instead.
                if (isRewardedBitClear()) {
                    setRewardedBit();
                } else {
                    advanceRewardedRotation();
                }
                rewardedCallback.onAdLoadFailed(StringDecoder.decode("", ""), placement);
            }
        });
    }

    @Override
    public void showNative(Activity activity, String placement, float x, float y, float width, float height) {
        // No native ad is drawn while a rewarded ad is on screen.
        if (showingRewardedId != null) {
            return;
        }
        nativeAd = AdCache.INSTANCE.takeCachedAd(StringDecoder.decode("", ""));
        if (nativeAd == null) {
            // Returning here leaves any earlier container in place, still holding the previous ad.
            return;
        }
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The old container is detached from its parent first, so at most one container from this
        // class sits in the content view.
        if (nativeContainer != null) {
            if (nativeContainer.getParent() != null) {
                ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
            }
            nativeContainer = null;
        }

        // full-width container docked to the bottom centre of the content view
        nativeContainer = new FrameLayout(activity);
        // Full width, with a fixed height of 226 dp converted to pixels for the current screen
        // density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(226.0f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        parent.addView(nativeContainer, layoutParams);

        nativeAd.bindAd(new ReportListener() {
            @Override
            public void onDismissed(AdInfo adInfo) {
                nativeCallback.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                nativeCallback.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                nativeCallback.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                nativeCallback.onAdClicked(adInfo);
            }
        });
        // Placement is set after the listener is bound and before showIn draws the ad.
        nativeAd.setShowPlacement(placement);
        nativeAd.showIn(nativeContainer);
    }

    @Override
    public void preload(Activity activity) {
        String interstitialAdId = interstitialId();
        if (interstitialAdId.equals(this.showingInterstitialId)) {
            return;
        }
        // Interstitial failures only set bit 1 the first time; unlike rewarded failures, they
        // never advance a rotation.
        ads.interstitial.AdManager.INSTANCE.loadAd(activity, interstitialAdId, new ads.mediation.bridge.AdCallback() {
            @Override
            public void onLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialCallback.onAdLoaded(interstitialAd.getAdInfo());
            }

            @Override
            public void onLoadFailed() {
                if (isInterstitialBitClear()) {
                    setInterstitialBit();
                }
                interstitialCallback.onAdLoadFailed(StringDecoder.decode("", ""), "");
            }
        });
    }

    @Override
    public void requestAd(Activity activity, String placement) {
        String interstitialAdId = interstitialId();
        InterstitialAd interstitialAd = ads.interstitial.AdManager.INSTANCE.peekAd(interstitialAdId);
        // With nothing loaded the call returns without reporting anything to the listener.
        if (interstitialAd == null) {
            return;
        }
        // Set before show so that a preload made during the show skips this id; the dismiss and
        // show-failure handlers clear it.
        this.showingInterstitialId = interstitialAdId;
        interstitialAd.bindLoader(new ReportListener() {
            @Override
            public void onDismissed(AdInfo adInfo) {
                showingInterstitialId = null;
                interstitialCallback.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                interstitialCallback.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                showingInterstitialId = null;
                interstitialCallback.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                interstitialCallback.onAdClicked(adInfo);
            }
        });
        interstitialAd.setShowPlacement(placement);
        interstitialAd.show(activity);
        // Bit 1 is set once the first show has been started, whether or not a load has failed
        // before.
        if (isInterstitialBitClear()) {
            setInterstitialBit();
        }
    }

    /**
     * Moves to the next rotation entry and wraps, so with three entries index 2 becomes 0; with
     * one entry it stays 0.
     */
    private void advanceRewardedRotation() {
        rewardedRotationIndex = (rewardedRotationIndex + 1) % rewardedRotation.size();
    }

    private String interstitialId() {
        return StringDecoder.decode("", "");
    }

    /**
     * Returns the decoded id only when RewardedAdManager reports a loaded ad under the key it
     * checks, and null otherwise.
     */
    private String firstRewardedIdIfLoaded() {
        String id;
        if (RewardedAdManager.INSTANCE.hasLoadedAd(StringDecoder.decode("", ""))) {
            id = StringDecoder.decode("", "");
        } else {
            id = null;
        }
        return id;
    }

    /**
     * A null id gives null without asking RewardedAdManager.
     */
    private RewardedAd loadedRewardedAd(String placement) {
        RewardedAd ad = null;
        if (placement != null) {
            ad = RewardedAdManager.INSTANCE.getLoadedAd(placement);
        }
        return ad;
    }

    private String rewardedId() {
        return StringDecoder.decode("", "");
    }

    // true while bit 0 of the stored flags is not yet set
    private boolean isRewardedBitClear() {
        return (KvStore.getInt(StringDecoder.decode("", "")) & 1) == 0;
    }

    // true while bit 1 of the stored flags is not yet set
    private boolean isInterstitialBitClear() {
        return (KvStore.getInt(StringDecoder.decode("", "")) & 2) == 0;
    }

    /**
     * Read-modify-write that ORs in bit 1 and keeps the other bits: a stored 1 becomes 3.
     */
    private void setInterstitialBit() {
        int flags = KvStore.getInt(StringDecoder.decode("", "")) | 2;
        KvStore.put(StringDecoder.decode("", ""), flags);
    }

    /**
     * ORs in bit 0 and keeps the other bits: a stored 2 becomes 3.
     */
    private void setRewardedBit() {
        int flags = KvStore.getInt(StringDecoder.decode("", "")) | 1;
        KvStore.put(StringDecoder.decode("", ""), flags);
    }

    /**
     * Prefers the first rewarded id when its ad is offerable, otherwise falls back to the rotation
     * id; showingRewardedId is set before the null check and reset when no ad is found.
     */
    @Override
    public void showAd(Activity activity, String placement) {
        String rewardedAdId = firstRewardedIdIfLoaded();
        RewardedAd rewardedAd = loadedRewardedAd(rewardedAdId);
        if (rewardedAd != null && rewardedAd.isOfferable()) {
            this.showingRewardedId = rewardedAdId;
        } else {
            rewardedAdId = rewardedId();
            this.showingRewardedId = rewardedAdId;
            rewardedAd = RewardedAdManager.INSTANCE.getLoadedAd(rewardedAdId);
        }
        if (rewardedAd == null) {
            this.showingRewardedId = null;
            return;
        }
        rewardedAd.setCallback(new AdInfoListener() {
            @Override
            public void onAdInfo(AdInfo adInfo) {
                // The ad's onAdInfo event is forwarded to the listener as onRewarded.
                rewardedCallback.onRewarded(adInfo);
            }

            @Override
            public void onDismissed(AdInfo adInfo) {
                showingRewardedId = null;
                rewardedCallback.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                rewardedCallback.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                showingRewardedId = null;
                rewardedCallback.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                rewardedCallback.onAdClicked(adInfo);
            }
        });
        // Same bit-or-rotate step as a load failure: the first show ever only sets bit 0, and
        // later shows advance the rotation.
        if (isRewardedBitClear()) {
            setRewardedBit();
        } else {
            advanceRewardedRotation();
        }
        rewardedAd.setShowPlacement(placement);
        rewardedAd.show(activity);
    }
}
