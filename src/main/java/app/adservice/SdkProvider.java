/*
 * Supplies the AdApi that SdkManager wraps, namely the AdManager singleton.
 */
package app.adservice;

import ads2.AdApi;
import ads2.AdManager;

public class SdkProvider {
    public static AdApi getSdk(){
        return AdManager.getInstance();
    }
}
