/*
 * Stand-in for Unity Ads' SCAR RequestExtras, named as ads3.AdRequestFactory calls it: the request agent and the
 * AdMob network extras every GMA request carries.
 */
package ads;

import android.os.Bundle;

public class AdConfig {
    private final String requestAgent;
    private final Bundle networkExtras;

    public AdConfig(String requestAgent, Bundle networkExtras) {
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getNetworkExtras() {
        return networkExtras;
    }
}
