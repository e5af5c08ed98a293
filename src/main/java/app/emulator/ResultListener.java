/*
 * A one-method callback for a risk check's outcome, including its check ids.
 */
package app.emulator;

import java.util.List;

/**
 * 风险检测结果回调
 */
public interface ResultListener {
    void onResult(String key, List<String> checkIds, String riskFlag, String firstItem);
}
