/*
 * Both helpers share one main-looper Handler, created lazily on first use. runOnUiThread runs
 * inline when already on the main thread and posts otherwise; runOnMain always posts.
 */
package threading

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

// Runs work on the main thread.
object ThreadUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    // Posts the work to the main thread with the caller as its token
    @JvmStatic
    fun runOnMain(token: Any, runnable: Runnable) {
        // Posting at the current uptime queues the work like a plain post. The token lets
        // removeCallbacksAndMessages(token) cancel it later.
        mainHandler.postAtTime(runnable, token, SystemClock.uptimeMillis())
    }
}
