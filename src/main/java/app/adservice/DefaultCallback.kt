/*
 * Supplies empty success and query-error handlers and prints other exceptions, so subclasses
 * override only the callbacks they need.
 */
package app.adservice

import app.core.ResultCallback
import app.error.QueryException

/** 默认回调实现 */
open class DefaultCallback<T> : ResultCallback<T> {
    override fun onSuccess(result: T) {
    }

    override fun onQueryError(error: QueryException) {
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }
}
