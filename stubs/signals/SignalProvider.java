/*
 * Stand-in for Unity Ads' SCAR SignalsCollectorBase (com.unity3d.scar.adapter.common.signals), named as the project
 * calls it: the signal generation a bidding provider implements. Called members only.
 */
package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;

public abstract class SignalProvider {
    public abstract void generateSignal(Context context, String signalName, boolean isInterstitial, DispatchGroup group, SignalRequest request);

    public abstract void generateSignalForType(Context context, boolean isInterstitial, DispatchGroup group, SignalRequest request);
}
