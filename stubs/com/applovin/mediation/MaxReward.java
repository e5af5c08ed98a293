/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxReward), which is not served here. Called members only. */
package com.applovin.mediation;

public interface MaxReward {
}
