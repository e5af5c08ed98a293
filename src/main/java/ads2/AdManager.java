package ads2;

import android.app.Activity;
import android.content.Context;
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

    private AdCallback a;
    private AdCallback c;
    private RewardCallback b;

    private String g = null;
    private String f = null;

    private ViewGroup d;
    private NativeAdRenderer e = null;

    private volatile boolean h = true;

    private int i = 0;
    private final List<String> j = new ArrayList<>();

    public static AdManager H() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AdManager INSTANCE = new AdManager();
    }

    private AdManager() {
        j.add(StringDecoder.decode("", ""));
    }

    private void M(AdInitConfig config) {
        SdkBridge.setAdSource(new BaseAdSource() {
            @Override
            public boolean isAvailable() {
                return h;
            }

            @Override
            public @Nullable
            EcpmConfig getEcpmConfig() {
                double configA = G(StringDecoder.decode("", ""));
                long configB = J(StringDecoder.decode("", ""));
                long configC = J(StringDecoder.decode("", ""));
                double configD = G(StringDecoder.decode("", ""));
                long configE = J(StringDecoder.decode("", ""));
                return new EcpmConfig(configA, configB, configC, configD, configE);
            }
        });
        SdkBridge.setEventToken(config.getEventToken());
        SdkBridge.setInterstitialTokens(new ShowTokens(config.getInterstitialShowToken(), config.getInterstitialShowEcpmToken()));
        SdkBridge.setRewardedTokens(new ShowTokens(config.getRewardedShowToken(), config.getRewardedShowEcpmToken()));
        SdkBridge.setBannerTokens(new ShowTokens(config.getBannerShowToken(), config.getBannerShowEcpmToken()));
    }

    private double G(String config) {
        String a = AppConfig.INSTANCE.getConfigValue(config);
        double ret = 0.0;
        try {
            ret = Double.parseDouble(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private long J(String config) {
        String a = AppConfig.INSTANCE.getConfigValue(config);
        long d = 0L;
        try {
            d = Long.parseLong(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override public void init(Context context,String context2,String context3, AdInitConfig config2) {
        M(config2);
        SdkBridge.setTrackingData(DeviceInfo.trackingData);

        HashSet<String> hashSet = new HashSet<>();
        hashSet.add(StringDecoder.decode("", ""));
        hashSet.add(StringDecoder.decode("", ""));
        hashSet.add(StringDecoder.decode("", ""));
        SdkBridge.initialize(context, hashSet);
    }

    @Override
    public boolean hasAd() {
        RewardedAd b2 = K(F());
        if (b2 != null && b2.isOfferable()) {
            return true;
        }
        String c2 = L();
        AdShowController d2 = RewardedAdManager.INSTANCE.getLoadedAd(c2);
        if (d2 == null) {
            return false;
        }
        return d2.isOfferable();
    }

    @Override
    public boolean isReady() {
        NativeAdRenderer a = AdCache.INSTANCE.takeCachedAd(StringDecoder.decode("", ""));
        if (a == null) {
            return false;
        }
        return a.isOfferable();
    }

    @Override
    public boolean isLoaded() {
        AdShowController d = ads.interstitial.AdManager.INSTANCE.peekAd(I());
        if (d == null) {
            return false;
        }
        return d.isOfferable();
    }

    @Override
    public void hideNative() {
        if (d != null) {
            d.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNative(String placement) {
        AdCache.INSTANCE.loadAd(StringDecoder.decode("", ""), new AdEventListener() {
            @Override
            public void onLoadFailed() {
                c.onAdLoadFailed(StringDecoder.decode("", ""), "");
            }

            @Override
            public void onLoaded(@NonNull NativeAdRenderer nativeAdRenderer) {
                c.onAdLoaded(nativeAdRenderer.getAdInfo());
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
        h = value;
    }

    @Override
    public void setPrimaryListener(AdCallback listener) {
        a = listener;
    }

    @Override
    public void setSecondaryListener(RewardCallback listener) {
        b = listener;
    }

    @Override
    public void setTertiaryListener(AdCallback listener) {
        c = listener;
    }

    @Override
    public void load(Activity activity, String placement) {
        RewardedAd b2 = K(F());
        if (b2 != null && b2.isOfferable()) {
            return;
        }
        String c2 = L();
        if (c2.equals(f)) {
            return;
        }
        RewardedAdManager.INSTANCE.loadAd(activity, c2, new AdRevenueListener() {
            @Override
            public void onLoaded(@NonNull RewardedAd rewardedAd) {
                b.onAdLoaded(rewardedAd.getAdInfo());
            }

            @Override
            public void onLoadFailed() {
                if (O()) {
                    Q();
                } else {
                    E();
                }
                b.onAdLoadFailed(StringDecoder.decode("", ""), placement);
            }
        });
    }

    @Override
    public void showNative(Activity activity, String placement, float f, float f4, float f5, float f6) {
        if (this.f != null) {
            return;
        }
        e = AdCache.INSTANCE.takeCachedAd(StringDecoder.decode("", ""));
        if (e == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (d != null) {
            if (d.getParent() != null) {
                ((ViewGroup) d.getParent()).removeView(d);
            }
            d = null;
        }

        // full-width container docked to the bottom centre of the content view
        d = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, SizeUtils.dp2px(226.0f));
        layoutParams.gravity = 81;
        parent.addView(d, layoutParams);

        e.bindAd(new ReportListener() {
            @Override
            public void onDismissed(AdInfo adInfo) {
                c.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                c.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                c.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                c.onAdClicked(adInfo);
            }
        });
        e.setShowPlacement(placement);
        e.showIn(d);
    }

    @Override
    public void preload(Activity activity) {
        String c2 = I();
        if (c2.equals(this.g)) {
            return;
        }
        ads.interstitial.AdManager.INSTANCE.loadAd(activity, c2, new ads.mediation.bridge.AdCallback() {
            @Override
            public void onLoaded(@NonNull InterstitialAd interstitialAd) {
                a.onAdLoaded(interstitialAd.getAdInfo());
            }

            @Override
            public void onLoadFailed() {
                if (N()) {
                    P();
                }
                a.onAdLoadFailed(StringDecoder.decode("", ""), "");
            }
        });
    }

    @Override
    public void requestAd(Activity activity, String placement) {
        String c2 = I();
        InterstitialAd b2 = ads.interstitial.AdManager.INSTANCE.peekAd(c2);
        if (b2 == null) {
            return;
        }
        this.g = c2;
        b2.bindLoader(new ReportListener() {
            @Override
            public void onDismissed(AdInfo adInfo) {
                g = null;
                a.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                a.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                g = null;
                a.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                a.onAdClicked(adInfo);
            }
        });
        b2.setShowPlacement(placement);
        b2.show(activity);
        if (N()) {
            P();
        }
    }

    private void E() {
        i = (i + 1) % j.size();
    }

    private String I() {
        return StringDecoder.decode("", "");
    }

    private String F() {
        String str;
        if (RewardedAdManager.INSTANCE.hasLoadedAd(StringDecoder.decode("", ""))) {
            str = StringDecoder.decode("", "");
        } else {
            str = null;
        }
        return str;
    }

    private RewardedAd K(String hashSet) {
        RewardedAd b2 = null;
        if (hashSet != null) {
            b2 = RewardedAdManager.INSTANCE.getLoadedAd(hashSet);
        }
        return b2;
    }

    private String L() {
        return StringDecoder.decode("", "");
    }

    // true while bit 0 of the stored flags is not yet set
    private boolean O() {
        return (KvStore.getInt(StringDecoder.decode("", "")) & 1) == 0;
    }

    // true while bit 1 of the stored flags is not yet set
    private boolean N() {
        return (KvStore.getInt(StringDecoder.decode("", "")) & 2) == 0;
    }

    private void P() {
        int a = KvStore.getInt(StringDecoder.decode("", "")) | 2;
        KvStore.put(StringDecoder.decode("", ""), a);
    }

    private void Q() {
        int a = KvStore.getInt(StringDecoder.decode("", "")) | 1;
        KvStore.put(StringDecoder.decode("", ""), a);
    }

    @Override
    public void showAd(Activity activity, String placement) {
        String rewardedAdId = F();
        RewardedAd rewardedAd = K(rewardedAdId);
        if (rewardedAd != null && rewardedAd.isOfferable()) {
            this.f = rewardedAdId;
        } else {
            rewardedAdId = L();
            this.f = rewardedAdId;
            rewardedAd = RewardedAdManager.INSTANCE.getLoadedAd(rewardedAdId);
        }
        if (rewardedAd == null) {
            this.f = null;
            return;
        }
        rewardedAd.setCallback(new AdInfoListener() {
            @Override
            public void onAdInfo(AdInfo adInfo) {
                b.onRewarded(adInfo);
            }

            @Override
            public void onDismissed(AdInfo adInfo) {
                f = null;
                b.onAdClosed(adInfo);
            }

            @Override
            public void onShown(AdInfo adInfo) {
                b.onAdShown(adInfo);
            }

            @Override
            public void onShowFailed(AdInfo adInfo) {
                f = null;
                b.onAdShowFailed(adInfo);
            }

            @Override
            public void onClicked(AdInfo adInfo) {
                b.onAdClicked(adInfo);
            }
        });
        if (O()) {
            Q();
        } else {
            E();
        }
        rewardedAd.setShowPlacement(placement);
        rewardedAd.show(activity);
    }
}
