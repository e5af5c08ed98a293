package app.adservice

import app.core.ResultCallback

/** 默认回调实现 */
open class DefaultCallback<T> : ResultCallback<T> {
    override fun onSuccess(result: T?) {
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }
}
