/*
 * Builds the shared OkHttp and Retrofit stack and the JSON request bodies sent through it. The
 * client is created when the object is first used and reads AppConfig.openLog only then. The
 * Retrofit instance and HttpApi proxy are created on first access to api. Each body merges the
 * caller's parameters with a freshly built map of common fields; the common fields are added last,
 * so on a key clash they replace the caller's value. The alt variant passes the same JSON through
 * PayloadEncoder.
 */
package app.core

import strings.StringDecoder
import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object NetworkClient {

    val gson = Gson()

    // The logging interceptor is only added when AppConfig.openLog is set.
    private val client: OkHttpClient = run {
        // All three timeouts are 30 seconds; TLS uses the socket factory and trust manager from
        // SslSupport, and hostname checks go through HostVerifier.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(SslSupport.socketFactory(), SslSupport.trustManager())
            .hostnameVerifier(HostVerifier())

        if (AppConfig.openLog) {
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                logMessage(message)
            }.apply { level = HttpLoggingInterceptor.Level.BODY }
            builder.addInterceptor(loggingInterceptor)
        }

        // Interceptors run in insertion order, so when logging is on it records the request before
        // RequestInterceptor and SessionTracker act on it.
        builder.addInterceptor(RequestInterceptor())
        builder.addInterceptor(SessionTracker())
        builder.build()
    }

    // The setting superball.backend.url, when given, points the client at another backend (the stand-in here).
    private val retrofit: Retrofit by lazy {
        // The JVM system property takes priority over AppConfig.baseUrl, and the chosen URL is
        // read once, on the first access to api.
        Retrofit.Builder().client(client).baseUrl(System.getProperty("superball.backend.url") ?: AppConfig.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
    }

    val api: HttpApi by lazy {
        retrofit.create(HttpApi::class.java)
    }

    /**
     * Builds a JSON request body with additional parameters merged with common parameters.
     */
    fun buildRequestBody(params: Map<String, Any?>?): RequestBody {
        // LinkedHashMap keeps keys in insertion order in the JSON; a null params map yields a body
        // with only the common fields.
        val body = LinkedHashMap<String, Any?>()
        params?.let { body.putAll(it) }
        body.putAll(buildCommonParams())
        return RequestBody.create(StringDecoder.decode("", "").toMediaTypeOrNull(), gson.toJson(body))
    }

    /**
     * Builds a JSON request body and encodes it with [PayloadEncoder].
     */
    fun buildAltRequestBody(params: Map<String, Any?>?): RequestBody {
        val body = LinkedHashMap<String, Any?>()
        params?.let { body.putAll(it) }
        body.putAll(buildCommonParams())
        val json = gson.toJson(body)
        val encoded = PayloadEncoder.encode(json)
        // If PayloadEncoder returns null, an empty body is sent instead of failing.
        return RequestBody.create(StringDecoder.decode("", "").toMediaTypeOrNull(), encoded ?: "")
    }

    /**
     * Rebuilt on every call, so the timestamps, login token and SIM data match the moment the body
     * is built. Example: startTime 1,000,000 ms and a current time of 1,065,500 ms give an elapsed
     * value of 65,500 / 1000 = 65 seconds, because integer division drops the remainder.
     */
    private fun buildCommonParams(): Map<String, Any?> {
        val params = hashMapOf<String, Any?>(
            StringDecoder.decode("", "") to AppConfig.versionCode,
            StringDecoder.decode("", "") to AppConfig.appVersion,
            StringDecoder.decode("", "") to SystemPropertyReader.osVersion(),
            StringDecoder.decode("", "") to AppConfig.platform,
            StringDecoder.decode("", "") to AppConfig.userId,
            StringDecoder.decode("", "") to System.currentTimeMillis() / 1000,
            StringDecoder.decode("", "") to ((System.currentTimeMillis() - AppConfig.startTime) / 1000),
            StringDecoder.decode("", "") to SystemPropertyReader.deviceModel(),
            StringDecoder.decode("", "") to SystemPropertyReader.deviceBrand(),
            StringDecoder.decode("", "") to AppConfig.ssid,
            StringDecoder.decode("", "") to AppConfig.did,
            StringDecoder.decode("", "") to try {
                // Any exception from SmAntiFraud becomes an empty string, so this one field cannot
                // stop the request.
                SmAntiFraud.getDeviceId() ?: ""
            } catch (e: Exception) {
                ""
            },
            StringDecoder.decode("", "") to AppConfig.adid,
            StringDecoder.decode("", "") to AppConfig.appId,
            StringDecoder.decode("", "") to CacheStore.loginToken,
            StringDecoder.decode("", "") to AppConfig.installId,
            StringDecoder.decode("", "") to AppConfig.token,
            StringDecoder.decode("", "") to StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to safeTimeZoneName(),
            StringDecoder.decode("", "") to TimeZoneUtil.getTimezoneOffset()
        )
        // When getSimInfo fails, it returns an empty string, and that empty string is what gets
        // encoded here.
        if (AppConfig.needReportSim) {
            params[StringDecoder.decode("", "")] = PayloadEncoder.encode(SimInfoProvider.getSimInfo())
        }
        // Written after the map literal, so it replaces any entry already stored under that key.
        params[StringDecoder.decode("", "")] = AppConfig.sdkTag
        return params
    }

    /**
     * Uses the short standard-time name because the daylight flag is false. AssertionError is not
     * an Exception, so it needs its own catch; either failure yields an empty string.
     */
    private fun safeTimeZoneName(): String {
        return try {
            TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        } catch (e: java.lang.AssertionError) {
            ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun logMessage(message: String) {
        // Log lines are discarded.
    }
}
