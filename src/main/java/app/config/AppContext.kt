/*
 * Gives code the Application through blankj's Utils.getApp, which is read anew on each access of
 * application.
 */
package app.config

import android.app.Application
import com.blankj.utilcode.util.Utils

fun getApplication(): Application {
    return Utils.getApp()
}

object AppContext {
    @JvmStatic
    val application: Application
        get() = getApplication()
}
