/* Stand-in for AnyThink's ad status (com.anythink.core.api.ATAdStatusInfo), which is not served here. */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
