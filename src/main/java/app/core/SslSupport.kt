/*
 * Builds one TLS context per process, lazily, from the platform's default trust store, and hands
 * out its socket factory together with the trust manager it was built from. Both come from the
 * same trust manager, so callers can pass them as a matching pair.
 */
package app.core

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** TLS set-up of the backend client: the platform's trusted certificates. */
object SslSupport {
    private val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default CA certificates; first()
        // throws if no X509 trust manager is among them.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val socketFactory: SSLSocketFactory by lazy {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trustManager), null)
        context.socketFactory
    }

    fun socketFactory(): SSLSocketFactory = socketFactory

    fun trustManager(): X509TrustManager = trustManager
}
