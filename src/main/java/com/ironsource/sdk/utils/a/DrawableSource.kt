/*
 * Returns a Result, so callers check for success instead of catching exceptions.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

/** Loads a drawable from a url or a file path. */
interface DrawableSource {
    fun loadDrawable(url: String): Result<Drawable>
}
