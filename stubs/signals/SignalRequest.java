/*
 * Stand-in for Unity Ads' SCAR SignalsResult (com.unity3d.scar.adapter.common.signals), named as the project calls it:
 * the signals collected per placement id, or the error that stopped one.
 */
package signals;

import java.util.HashMap;
import java.util.Map;

public class SignalRequest {
    private final Map<String, String> signalsMap = new HashMap<>();
    private String errorMessage;

    public synchronized void addToSignalsMap(String placementId, String signal) {
        signalsMap.put(placementId, signal);
    }

    public synchronized Map<String, String> getSignalsMap() {
        return new HashMap<>(signalsMap);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
