/*
 * Drives GmaBiddingSignalProvider with a DispatchGroup the way a signal collector would. Each
 * generate call must fill the shared SignalRequest and leave the group once, so the notify block
 * can run. The success test enters twice, once for the interstitial call and once for the rewarded
 * call. It then decodes each stored signal back into its JSON query and checks the format and the
 * request agent. The failure test expects an error message, no signals and a group that is still
 * released.
 */
package ads.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.unity3d.scar.adapter.common.DispatchGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ads.AdConfig;
import ads3.AdRequestFactory;
import signals.SignalRequest;

@RunWith(RobolectricTestRunner.class)
public class GmaBiddingSignalProviderTest {

    /**
     * The agent string given to AdConfig is what the success test expects back as requestAgent
     * inside the query.
     */
    private final GmaBiddingSignalProvider provider =
            new GmaBiddingSignalProvider(new AdRequestFactory(new AdConfig("agent-1", new Bundle())));

    private static JSONObject query(String signal) throws Exception {
        // Signals are stored as unwrapped Base64 of UTF-8 JSON; this reverses that so single
        // fields can be read.
        return new JSONObject(new String(Base64.decode(signal, Base64.NO_WRAP), "UTF-8"));
    }

    @Test
    public void signalsPerTypeReachTheCallbackAndReleaseTheGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DispatchGroup group = new DispatchGroup();
        SignalRequest result = new SignalRequest();
        // A one-element array is used because a Java lambda may only capture effectively final
        // locals, so it cannot assign a plain boolean.
        boolean[] done = {false};
        // The group is entered once per generate call. done is checked right after notify is
        // registered, so both calls must already have left the group.
        group.enter();
        group.enter();
        provider.generateSignalForType(context, true, group, result);
        provider.generateSignalForType(context, false, group, result);
        group.notify(() -> done[0] = true);

        assertTrue(done[0]);
        Map<String, String> signals = result.getSignalsMap();
        JSONObject inter = query(signals.get("gmaScarBiddingInterstitialSignal"));
        JSONObject rewarded = query(signals.get("gmaScarBiddingRewardedSignal"));
        assertEquals("INTERSTITIAL", inter.getString("format"));
        assertEquals("REWARDED", rewarded.getString("format"));
        assertEquals("agent-1", inter.getString("requestAgent"));
    }

    @Test
    public void failureIsHandedOnAndReleasesTheGroup() {
        DispatchGroup group = new DispatchGroup();
        SignalRequest result = new SignalRequest();
        boolean[] done = {false};
        group.enter();
        // A null context makes generation fail. The test expects that failure to be recorded in
        // result and the group still to be left once.
        provider.generateSignal(null, "id", true, group, result);
        group.notify(() -> done[0] = true);

        assertTrue(done[0]);
        assertNotNull(result.getErrorMessage());
        assertTrue(result.getSignalsMap().isEmpty());
    }
}
