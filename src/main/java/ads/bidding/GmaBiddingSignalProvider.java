/*
 * Produces bidding signals through the Google Mobile Ads query API. generateSignalForType picks a
 * signal name from the format flag and hands off to generateSignal. generateSignal builds an ad
 * request from the injected factory and starts QueryInfo generation. The result reaches the caller
 * later through a QueryInfoCallback, which wraps the dispatch group and the signal request.
 */
package ads.bidding;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import ads3.AdRequestFactory;
import signals.SignalCallbackWrapper;
import signals.SignalProvider;
import signals.SignalRequest;

public class GmaBiddingSignalProvider extends SignalProvider {

    private AdRequestFactory requestFactory;

    public GmaBiddingSignalProvider(AdRequestFactory factory) {
        this.requestFactory = factory;
    }

    @Override
    public void generateSignal(Context context, String signalName, boolean isInterstitial, DispatchGroup group, SignalRequest request) {
        AdRequest adRequest = this.requestFactory.buildRequest();
        // Any format that is not interstitial is requested as rewarded. The callback carries the
        // signal name so the result stays labelled, and the wrapper ties completion back to the
        // dispatch group.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new QueryInfoCallback(signalName, new SignalCallbackWrapper<>(group, request)));
    }

    @Override
    public void generateSignalForType(Context context, boolean isInterstitial, DispatchGroup group, SignalRequest request) {
        // The name and the ad format follow the same flag, so true always pairs the interstitial
        // name with the interstitial format.
        generateSignal(context, isInterstitial ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", isInterstitial, group, request);
    }
}
