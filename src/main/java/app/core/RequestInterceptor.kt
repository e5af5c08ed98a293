/*
 * Passes the request on unchanged and returns whatever response the rest of the chain produces.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Response

/** First of the backend client's own interceptors: hands each request on as built by [NetworkClient]. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
