/*
 * Stand-in for Unity Ads' SCAR ISignalCallbackListener (com.unity3d.scar.adapter.common.signals), named as the
 * project calls it: told a generated signal or the failure.
 */
package signals;

public interface SignalCallback<T> {
    void onSuccess(String placementId, String signal, T queryInfo);

    void onFailure(String errorMessage);
}
