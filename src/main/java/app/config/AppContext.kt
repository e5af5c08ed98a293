@file:JvmName("AppContext")

package app.config

import android.app.Application
import com.blankj.utilcode.util.c0_2

fun getApplication(): Application {
    return c0_2.a()
}
