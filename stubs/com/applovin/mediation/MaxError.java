/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxError), which is not served here. Called members only. */
package com.applovin.mediation;

public interface MaxError {
    int getCode();
    String getMessage();
}
