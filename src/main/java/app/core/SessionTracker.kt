/*
 * A pass-through interceptor: it proceeds with the unaltered request and returns the response as
 * it comes back.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Response

/** Last interceptor of the backend client: hands each request on unchanged. */
class SessionTracker : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
