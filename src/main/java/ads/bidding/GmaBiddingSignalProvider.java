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
    public void generateSignal(Context context, String requestId, boolean isRequesting, DispatchGroup callback, SignalRequest request) {
        AdRequest adRequest = this.requestFactory.buildRequest();
        QueryInfo.generate(context, isRequesting ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new QueryInfoCallback(requestId, new SignalCallbackWrapper<>(callback, request)));
    }

    @Override
    public void generateSignalForType(Context context, boolean isRequesting, DispatchGroup callback, SignalRequest request) {
        generateSignal(context, isRequesting ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", isRequesting, callback, request);
    }
}
