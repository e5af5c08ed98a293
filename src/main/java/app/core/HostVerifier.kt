/*
 * Passes each check straight to the default HttpsURLConnection verifier, fetched on every call, so
 * its answer is exactly that verifier's.
 */
package app.core

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Checks the backend's host name against its certificate with the platform's verifier. */
class HostVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
