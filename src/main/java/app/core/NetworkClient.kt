package app.core

import strings.StringDecoder
import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import xa.c0_2
import xa.x_2
import xa.z_2
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object NetworkClient {

    val gson = Gson()

    // The logging interceptor is only added when AppConfig.isEnabled is set.
    private val client: z_2 = run {
        val builder = z_2.a_2()
            .d(30, TimeUnit.SECONDS)
            .L(30, TimeUnit.SECONDS)
            .Y(30, TimeUnit.SECONDS)
            .X(SslSupport.socketFactory(), SslSupport.trustManager())
            .K(HostVerifier())

        if (AppConfig.isEnabled) {
            val loggingInterceptor = lb.a_2 { message ->
                logMessage(message)
            }.apply { b(lb.a_2.a_3.BODY) }
            builder.a(loggingInterceptor)
        }

        builder.a(RequestInterceptor())
        builder.a(SessionTracker())
        builder.b()
    }

    private val retrofit: ob.z_2 by lazy {
        ob.z_2.b_2().g(client).c(AppConfig.channel).b(pb.a_2.f()).a(t2.a_2.a.a()).e()
    }

    val api: HttpApi by lazy {
        retrofit.b(HttpApi::class.java)
    }

    /**
     * Builds a JSON request body with additional parameters merged with common parameters.
     */
    fun buildJsonBody(params: Map<String, Any>?): c0_2 {
        val body = LinkedHashMap<String, Any?>()
        params?.let { body.putAll(it) }
        body.putAll(buildCommonParams())
        return c0_2.e(x_2.e.b(StringDecoder.decode("", "")), gson.toJson(body))
    }

    /**
     * Builds a JSON request body and encodes it with [PayloadEncoder].
     */
    fun buildSignedBody(params: Map<String, Any>?): c0_2 {
        val body = LinkedHashMap<String, Any?>()
        params?.let { body.putAll(it) }
        body.putAll(buildCommonParams())
        val json = gson.toJson(body)
        val signed = PayloadEncoder.encode(json)
        return c0_2.e(x_2.e.b(StringDecoder.decode("", "")), signed ?: "")
    }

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
            StringDecoder.decode("", "") to AppConfig.deviceKey,
            StringDecoder.decode("", "") to AppConfig.deviceSecret,
            StringDecoder.decode("", "") to try {
                SmAntiFraud.getDeviceId() ?: ""
            } catch (e: Exception) {
                ""
            },
            StringDecoder.decode("", "") to AppConfig.region,
            StringDecoder.decode("", "") to AppConfig.appId,
            StringDecoder.decode("", "") to CacheStore.cachedValue,
            StringDecoder.decode("", "") to AppConfig.installId,
            StringDecoder.decode("", "") to AppConfig.token,
            StringDecoder.decode("", "") to StringDecoder.decode("", ""),
            StringDecoder.decode("", "") to safeTimeZoneName(),
            StringDecoder.decode("", "") to TimeZoneUtil.getTimezoneOffset()
        )
        if (AppConfig.isDebugMode) {
            params[StringDecoder.decode("", "")] = PayloadEncoder.encode(SimInfoProvider.getSimInfo())
        }
        params[StringDecoder.decode("", "")] = AppConfig.sdkTag
        return params
    }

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
