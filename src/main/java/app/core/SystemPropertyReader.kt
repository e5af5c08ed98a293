/*
 * Reads Build fields, turning a null into an empty string so callers always get text.
 */
package app.core

import android.os.Build

/** Device facts sent with each backend request. */
object SystemPropertyReader {
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun deviceModel(): String = Build.MODEL ?: ""

    fun deviceBrand(): String = Build.BRAND ?: ""
}
