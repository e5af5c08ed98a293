/*
 * Stand-in for the AnyThink (TopOn) SDK entry point (com.anythink.core.api.ATSDK), which is not served here.
 * Called members only; the stand-in ads need no start, filter or custom map, so it keeps nothing.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String id, String appKey) {
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }
}
