/*
 * Stand-in for Unity Ads' SCAR SignalCallbackListener (com.unity3d.scar.adapter.common.signals), named as the project
 * calls it: files each signal (or the error) in the SignalRequest and leaves the DispatchGroup.
 */
package signals;

import com.unity3d.scar.adapter.common.DispatchGroup;

public class SignalCallbackWrapper<T> implements SignalCallback<T> {
    private final DispatchGroup group;
    private final SignalRequest result;

    public SignalCallbackWrapper(DispatchGroup group, SignalRequest result) {
        this.group = group;
        this.result = result;
    }

    @Override
    public void onSuccess(String placementId, String signal, T queryInfo) {
        result.addToSignalsMap(placementId, signal);
        group.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        result.setErrorMessage(errorMessage);
        group.leave();
    }
}
