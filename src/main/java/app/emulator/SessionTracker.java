/*
 * Runs the DeviceChecks probes plus an emulator-build test in a fixed order and collects one
 * decoded id for each positive result. It then stores a risk flag through KeyValueStore and passes
 * the ids to an optional ResultListener. The flag is true only when the first collected id is
 * non-empty, so the order of checks in collectRiskFlags decides which id is reported as first.
 */
package app.emulator;

import android.content.Context;
import android.text.TextUtils;

import com.ishumei.device2.EmulatorDetector;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

/**
 * 运行环境风险检测结果上报
 */
public class SessionTracker {
    private static final String listKey = StringDecoder.decode("", "");
    private static final String flagKey = StringDecoder.decode("", "");
    private static final String spareKey = StringDecoder.decode("", "");
    private static final String extraKey = StringDecoder.decode("", "");
    private static final String auxKey = StringDecoder.decode("", "");
    private static final String reserveKey = StringDecoder.decode("", "");

    /**
     * 上报环境IDs
     */

    public static void reportRiskInfo(Context ctx, ResultListener listener) {

        List<String> checkIds = collectRiskFlags(ctx);
        String firstItem = "";
        // An empty list leaves firstItem empty and the flag false. If only the VPN check is
        // positive, its id is first and decides the flag.
        if (!checkIds.isEmpty()) {
            firstItem = checkIds.get(0);
        }
        boolean isRiskEnv = !TextUtils.isEmpty(firstItem);
        //存储是否存在风险
        KeyValueStore.putBoolean(flagKey, isRiskEnv);
        // The flag is stored before the listener check, so it is saved even when no listener is
        // given.
        if (listener != null) {
            String riskFlagPrefix=StringDecoder.decode("", "");
            String firstItemPrefix=StringDecoder.decode("", "");
            // The listener receives the list key, the full id list, and two strings: the flag's
            // text (true or false) after one prefix, and the first id after another.
            listener.onResult(listKey, checkIds, riskFlagPrefix + isRiskEnv, firstItemPrefix + firstItem);
        }
    }


    /**
     * 收集风险标志
     */
    private static List<String> collectRiskFlags(Context ctx) {
        // Each positive check appends its id in call order on the calling thread, including the
        // file reads and network queries.
        List<String> riskSeeds = new ArrayList<>();

        if (DeviceChecks.isSecureSettingOn(ctx)) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (DeviceChecks.isSystemSettingOn(ctx)) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (DeviceChecks.isSecondSecureSettingOn(ctx)) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (DeviceChecks.isDebuggable(ctx)) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (EmulatorDetector.isEmulatorBuild()) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (DeviceChecks.hasFlaggedPackageOrFileEntry(ctx)) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if(DeviceChecks.hasFlaggedStackFrame()){
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if(DeviceChecks.hasFlaggedPropertyOrFile()){
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if (DeviceChecks.isMonkeyRunning()) {
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if(DeviceChecks.arePropertiesSet()){
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if(DeviceChecks.isVpnActive(ctx)){
            riskSeeds.add(StringDecoder.decode("", ""));
        }
        if(DeviceChecks.hasSuspiciousAccessibilityService(ctx)){
            riskSeeds.add(StringDecoder.decode("", ""));
        }


        return riskSeeds;
    }
}
