package app.core

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The application the backend client runs in. */
object CoreContext {
    val application: Application
        get() = Utils.getApp()
}
