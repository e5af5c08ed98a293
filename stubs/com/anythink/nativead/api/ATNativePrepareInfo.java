/* Stand-in for AnyThink (com.anythink.nativead.api.ATNativePrepareInfo), which is not served here. Called members only. */
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
