package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c_2 private constructor(private val connectionFactory: a_2) : d_2 {

    constructor() : this(b_2)

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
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

    private fun b(url: String): Result<Drawable> {
        connectionFactory.a(url).use {stream ->
            return Result.success(Drawable.createFromStream(stream, File(url).name) ?: return Result.failure(Exception("failed to create a drawable")))
        }
    }
}
