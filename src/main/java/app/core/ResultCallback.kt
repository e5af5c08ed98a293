/*
 * Callback contract with separate paths for general failures, QueryException errors and a typed
 * successful result.
 */
package app.core

import app.error.QueryException

interface ResultCallback<T> {
    fun onError(exception: Exception)
    fun onQueryError(error: QueryException)
    fun onSuccess(data: T)
}
