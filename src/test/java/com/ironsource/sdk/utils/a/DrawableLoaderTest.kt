/*
 * Checks that DrawableLoader turns a local PNG path into a drawable of the image's size. It also
 * checks that a missing file or an unreachable download ends in a failed Result, not an exception,
 * with Robolectric supplying the Bitmap and Drawable classes.
 */
package com.ironsource.sdk.utils.a

import android.graphics.Bitmap
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableLoaderTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun loadsADrawableFromAFile() {
        val file = File(dir.root, "logo.png")
        // A 3 by 2 bitmap is written at full quality, so the drawable's intrinsic width and height
        // must come back as 3 and 2.
        file.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val drawable = DrawableLoader().loadDrawable(file.path).getOrThrow()

        assertEquals(3, drawable.intrinsicWidth)
        assertEquals(2, drawable.intrinsicHeight)
    }

    @Test
    fun missingFileAndFailedDownloadAreFailures() {
        val missing = DrawableLoader().loadDrawable(File(dir.root, "none.png").path)
        assertEquals("file does not exists", missing.exceptionOrNull()?.message)

        // An https url is downloaded; a refused connection comes back as a failure, not a throw.
        val port = ServerSocket(0).use { it.localPort }
        assertTrue(DrawableLoader().loadDrawable("https://localhost:$port/logo.png").isFailure)
    }
}
