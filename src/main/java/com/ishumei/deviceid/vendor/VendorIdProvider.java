/*
 * Chooses a manufacturer-specific identifier source once per instance and fetches its identifier
 * within 150 ms. The Context constructor runs selectProvider, which lowercases Build.MANUFACTURER
 * and tests it against a chain of substrings, where the first match wins. getDeviceId then hands
 * off to the chosen TimedIdProvider's fetchWithTimeout. The no-argument constructor leaves both
 * fields null, so getDeviceId returns an empty string. readStickyExtras does not use the provider:
 * it reads integer extras from a sticky broadcast through the shared application context.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;
import com.ishumei.device.FetchTask;

public class VendorIdProvider {
    /**
     * Passed to fetchWithTimeout; it equals the 150 ms binder wait in ServiceBinderIdProvider.
     */
    private static final long timeoutMillis = 150;
    private Context context;
    private TimedIdProvider provider;

    // Picks the provider matching the device manufacturer, or null if none matches.
    private TimedIdProvider selectProvider() {
        if (this.context == null) return null;
        
        // Lowercasing makes the checks case-insensitive, and contains also matches manufacturer
        // strings that hold extra words.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new BoundServiceIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new GlobalSettingIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new SystemPropertyIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new CursorIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new BundleIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new SecureSettingIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new ResolverCallIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new StaticMethodIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new ContentProviderIdSource(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new ReflectiveIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder.decode("", ""))) {
            return new ServiceBinderIdProvider(this.context);
        } else {
            // With no match, getDeviceId returns an empty string without any lookup.
            return null;
        }
    }

    public VendorIdProvider(Context context) {
        this.context = context;
        this.provider = selectProvider();
    }

    public static Map<String, Integer> readStickyExtras() {
        
        Map<String, Integer> result = new HashMap<String, Integer>();
        Context context = FetchTask.appContext;
        if (context == null) return result;
        
        try {
            // Registering a null receiver sets up no listener; it only returns the current sticky
            // intent for the filter, or null if none has been sent.
            Intent stickyIntent = context.registerReceiver(null,
                    new IntentFilter(StringDecoder.decode("", "")));
            if (stickyIntent == null) return result;

            int firstValue = stickyIntent.getIntExtra(StringDecoder.decode("", ""), 0);
            int secondValue = stickyIntent.getIntExtra(StringDecoder.decode("", ""), 0);
            // This extra defaults to 100 when the intent lacks it, while the other four default to
            // 0.
            int thirdValue = stickyIntent.getIntExtra(StringDecoder.decode("", ""), 100);
            int fourthValue = stickyIntent.getIntExtra(StringDecoder.decode("", ""), 0);
            int fifthValue = stickyIntent.getIntExtra(StringDecoder.decode("", ""), 0);

            // Once a sticky intent is found the map gets all five keys, with the defaults filling
            // any missing extras.
            result.put(StringDecoder.decode("", ""), firstValue);
            result.put(StringDecoder.decode("", ""), secondValue);
            result.put(StringDecoder.decode("", ""), thirdValue);
            result.put(StringDecoder.decode("", ""), fourthValue);
            result.put(StringDecoder.decode("", ""), fifthValue);
        } catch (Exception e) {
            // Do nothing
        }
        // Empty when there is no application context, no sticky intent, or an exception before the
        // first put.
        return result;
    }

    public final String getDeviceId() {
        // A null provider covers both no manufacturer match and the no-argument constructor.
        if (this.provider == null) return "";
        return this.provider.fetchWithTimeout(timeoutMillis);
    }

    public VendorIdProvider() {}
}
