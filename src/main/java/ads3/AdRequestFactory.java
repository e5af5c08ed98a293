/*
 * Builds AdMob requests from one shared AdConfig. createBuilder applies the config's request agent
 * and AdMob network extras, and the two build methods finish that builder, one of them also
 * setting an ad string.
 */
package ads3;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ads.AdConfig;

public class AdRequestFactory {

    private AdConfig config;

    public AdRequestFactory(AdConfig config) {
        this.config = config;
    }

    public AdRequest buildRequest() {
        return createBuilder()
                .build();
    }

    public AdRequest buildRequestWithAdString(String adString) {
        return createBuilder()
                .setAdString(adString)
                .build();
    }

    /**
     * Public so callers can add further settings before calling build. Each call starts from a new
     * builder.
     */
    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(config.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, config.getNetworkExtras());
    }

}
