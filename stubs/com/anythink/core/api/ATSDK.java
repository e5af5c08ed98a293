/*
 * Stand-in for the AnyThink (TopOn) SDK entry point (com.anythink.core.api.ATSDK), which is not served here.
 * Called members only; what it is given is kept where a test can read it.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ATSDK {
    public static final Map<String, List<String>> FILTERED_FIRM_IDS = new HashMap<>();
    public static final Map<String, Object> CUSTOM_MAP = new HashMap<>();
    private static volatile String appId;

    private ATSDK() {
    }

    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    public static boolean isInited() {
        return appId != null;
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        FILTERED_FIRM_IDS.put(placementId, firmIds);
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        CUSTOM_MAP.clear();
        if (customMap != null) CUSTOM_MAP.putAll(customMap);
    }
}
