/*
 * Looks up a system service by name and applies read to it. It logs a warning and gives null when
 * the lookup returns null or when read throws.
 */
package com.yandex.metrica.impl.subscription

import android.content.Context
import android.os.Build
import android.util.Log

/** Reads a value from a system service, giving null when the service is missing or the read fails. */
internal object ServiceFetcher {
    private const val TAG = "ServiceFetcher"

    @JvmStatic
    fun <T, S> getService(
        read: (T) -> S,
        context: Context,
        serviceName: String,
        whileWhat: String,
        serviceDescription: String
    ): S? {
        // The cast is unchecked, so a wrong T fails only inside read, where the ClassCastException
        // is caught like any other error.
        @Suppress("UNCHECKED_CAST")
        val service = context.getSystemService(serviceName) as T?
        if (service == null) {
            Log.w(TAG, "$serviceDescription is null")
            return null
        }
        return try {
            read(service)
        } catch (e: Throwable) {
            Log.w(TAG, "Exception while $whileWhat", e)
            null
        }
    }

    @JvmStatic
    fun isApiLevelAtLeast(level: Int): Boolean = Build.VERSION.SDK_INT >= level
}
