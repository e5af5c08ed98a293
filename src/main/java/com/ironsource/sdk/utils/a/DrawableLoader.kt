/*
 * Loads a Drawable from an https url through its ConnectionFactory, or from a local file path for
 * anything else. Every outcome, thrown exceptions included, comes back as a Result.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class DrawableLoader private constructor(private val connectionFactory: ConnectionFactory) : DrawableSource {

    constructor() : this(UrlConnectionFactory)

    override fun loadDrawable(url: String): Result<Drawable> {
        return try {
            // Only https counts as a url; an http url falls to the file branch, where it fails as
            // a missing file.
            if (URLUtil.isHttpsUrl(url)) {
                loadFromUrl(url)
            } else {
                val file = File(url)
                if (!file.exists()) {
                    return Result.failure(Exception("file does not exists"))
                }

                Result.success(Drawable.createFromPath(file.path) ?: return Result.failure(Exception("failed to create a drawable")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun loadFromUrl(url: String): Result<Drawable> {
        // use closes the stream even on the early failure return; the last segment of the url's
        // path serves as the source name.
        connectionFactory.openStream(url).use {stream ->
            return Result.success(Drawable.createFromStream(stream, File(url).name) ?: return Result.failure(Exception("failed to create a drawable")))
        }
    }
}
