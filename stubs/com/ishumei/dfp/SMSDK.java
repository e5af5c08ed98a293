/*
 * Stand-in for the Shumei SDK's native part (com.ishumei.dfp.SMSDK), which is not served and whose library cannot
 * load here. xx6 undoes the native encoding of a stored value; the values this code stores are written plain, so
 * the value is given back as it was read.
 */
package com.ishumei.dfp;

public class SMSDK {
    public static String xx6(String value, String key) {
        return value;
    }
}
