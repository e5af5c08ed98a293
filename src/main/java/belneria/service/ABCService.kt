/*
 * Wraps server endpoints as suspend functions that post a parameter map through NetworkClient and
 * report the outcome both to a ResultCallback and as the return value. Each function builds a
 * LinkedHashMap from typed fields and then caller extras, picks a body builder from
 * AppConfig.isAltRequestMode(), posts, and handles the ApiResponse in a fixed order: server time,
 * ad events, status code, login token where relevant, the durian flag, then the result JSON. Along
 * the way it writes ServerTime, the CacheStore login token and the AppConfig listeners. Caught
 * failures other than cancellation go to onError, and also to onQueryError for QueryException, and
 * come back as a formatError string instead of being thrown.
 */
package belneria.service

import app.core.AppConfig
import app.core.CacheStore
import app.core.NetworkClient
import app.core.ResultCallback
import app.core.ServerTime
import app.core2.formatError
import app.error.QueryException
import app.net.ApiResponse
import strings.StringDecoder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

object ABCService {

    /**
     * Input for registerOrLogin. The SerializedName names are Gson field names, but
     * registerOrLogin copies deviceId into the request map by hand under a decoded key and does
     * not serialize this class.
     */
    data class LoginParams(
        @SerializedName("device_id") val deviceId: String?
    )
    /**
     * Input for adReport. A null field is left out of the request map rather than sent as null.
     */
    data class AdReportParams(
        @SerializedName("ad_value") val adValue: Double?,
        @SerializedName("ad_currency") val adCurrency: String?,
        @SerializedName("ad_type") val adType: String?
    )
    /**
     * Input for withDraw. Each non-null field becomes one request entry, in declaration order;
     * null fields are omitted.
     */
    data class WithdrawParams(
        @SerializedName("goods_id") val goodsId: Int?,
        @SerializedName("full_name") val fullName: String?,
        @SerializedName("draw_account") val drawAccount: String?,
        @SerializedName("factory") val factory: String?
    )
    /**
     * Input for coinReward. It has five optional fields, and each is copied into the request map
     * only when non-null.
     */
    data class CoinRewardParams(
        @SerializedName("event_id") val eventId: String?,
        @SerializedName("random") val random: String?,
        @SerializedName("ad_value") val adValue: Double?,
        @SerializedName("ad_currency") val adCurrency: String?,
        @SerializedName("amount") val amount: Int?,
    )

    @JvmField
    val TAG = StringDecoder.decode("", "")

    /**
     * Sends the device id plus extras to the login endpoint. On success it stores any returned
     * token in CacheStore and returns the response data re-serialized as JSON. On a caught failure
     * it returns formatError's output for the exception, or null, and does not call onSuccess.
     */
    suspend fun registerOrLogin(abcLoginParams: LoginParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any?>?) : String? {
        val params = LinkedHashMap<String, Any?>()
        /**
         * A null deviceId leaves the key out of the map entirely, so the server never receives an
         * explicit null for it.
         */
        abcLoginParams.deviceId?.let {
            params[StringDecoder.decode("", "")] = it
        }
        /**
         * Extras are added after the typed field, so an extra under the same key replaces the
         * device id. Extras whose values are null stay in the map.
         */
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        /**
         * This start time is used only when the failure is not a QueryException, which covers
         * cases where no response timings exist, such as a network error thrown by post.
         */
        val apiStartTime = System.currentTimeMillis()
        /**
         * The try is an expression. On success, result takes the value of its last expression, the
         * inner try at 91, which is the JSON string re-serialized from resultObj.
         */
        val result = try {
            // The mode is read on every call, so changing it affects the next request without
            // rebuilding anything here.
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            // Transport or conversion errors thrown by this Retrofit call reach the outer catch as
            // plain exceptions, and their duration falls back to wall-clock time.
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            // Duration comes from OkHttp's raw timestamps, not from apiStartTime. For example,
            // sent at 1000 and received at 1250 gives 250 ms, which excludes body-building time
            // before the send.
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            // Retrofit's body() is null for non-2xx responses or an empty body. That case becomes
            // QueryException 90001 and still carries the measured duration.
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            // Server time is recorded before the status check, so a response rejected with a
            // non-zero code still updates ServerTime.
            ServerTime.setServerTime(data.time)

            // Each entry in common.ads is logged before the status check, so events are recorded
            // even for failed requests. An ad whose values are null is logged with an empty map,
            // and values are copied into a fresh map before being passed on.
            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // A non-zero code uses the server's code and message, or a decoded fallback message
            // when the message is null. It skips the token, durian and result steps below.
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            // Token reading has its own try, so a token that asString cannot convert only prints a
            // stack trace and does not fail the login. Missing data or a missing key gives "",
            // which is not stored, so the previous token stays.
            try {
                val token = data.data?.get(StringDecoder.decode("", ""))?.asString ?: ""
                if(token.isNotEmpty()) CacheStore.setLoginToken(token)
            }catch (e : Exception) {
                e.printStackTrace()
            }

            // The durian value 1 calls onChanged(true) and any other non-null value calls
            // onChanged(false). When the field is null, the listener is not called.
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }

            // Gson serializes null data to the string "null". The payload goes through formatError
            // with no exception before being parsed as a JsonObject. If formatError's output is
            // not a JSON object, fromJson throws, and the outer catch handles it with wall-clock
            // duration.
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            // The value of this inner try becomes result. Any exception thrown in it is turned
            // into QueryException 90002, whose message ends with the raw data JSON, so
            // onQueryError can see the payload.
            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown before any callback runs, so a cancelled coroutine reports
            // neither an error nor a result.
            if (e is CancellationException) throw e
            // Every caught failure reaches onError first. QueryExceptions then also reach
            // onQueryError, so those callers are notified twice, through two separate hooks.
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            // QueryException carries the response-based timing. Other failures use the time
            // elapsed since apiStartTime; for example, a start at 5000 and a failure at 5400 gives
            // 400 ms.
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            // formatError gets an empty payload and the exception, and its output is what the
            // caller receives instead of a thrown error.
            val errorStr = formatError("", e, duration)
            // A null errorStr is turned into an exception and caught at once, so the method
            // returns null rather than throwing.
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        /**
         * onSuccess is reached only when the outer try finished without throwing, and it receives
         * the same string the method returns.
         */
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts only the caller's extras to the user-info endpoint. The response goes through the same
     * steps as registerOrLogin, except that the login token is neither read nor written.
     */
    suspend fun queryUserInfo(networkListener: ResultCallback<String>, extraParams: Map<String, Any?>? = null) : String? {
        val params = LinkedHashMap<String, Any?>()
        // A null extras map gives an empty request map. Entries are copied in the caller's
        // iteration order because the target is a LinkedHashMap.
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            // This duration is attached to every QueryException thrown below, including 90001 and
            // 90002.
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // After a non-zero code, the durian listener is not notified, but ServerTime and the
            // ad events above have already been processed.
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Both callbacks run before formatError is called, so a listener sees the exception
            // even when the returned string ends up null.
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts only extras to the withdraw-list endpoint and returns the re-serialized data JSON. It
     * does not touch the login token.
     */
    suspend fun queryWithdrawList(networkListener: ResultCallback<String>, extraParams: Map<String, Any?>? = null) : String? {
        val params = LinkedHashMap<String, Any?>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            // For a non-2xx HTTP status, the server's code and message are not read, because the
            // body is null and 90001 is thrown first.
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // With code 0, the flow continues even when data.data is null. The result then comes
            // from formatting the string "null".
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            // QueryException supplies its own measured duration here, so time spent building the
            // body before the send is not counted.
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts only extras to the goods endpoint. Parameter handling and response handling match
     * queryWithdrawList.
     */
    suspend fun queryGoods(networkListener: ResultCallback<String>, extraParams: Map<String, Any?>? = null) : String? {
        val params = LinkedHashMap<String, Any?>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            // A response with no timing data would still be reported through the same
            // QueryException path, using this difference as its duration.
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // A rejected request returns through the catch with onError and onQueryError called,
            // and onSuccess is not called.
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Sends a withdrawal made from the four WithdrawParams fields plus extras. The login token is
     * not changed, and the result or error follows the same flow as the other endpoints.
     */
    suspend fun withDraw(abcWithdrawParams: WithdrawParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any?>?) : String? {
        val params = LinkedHashMap<String, Any?>()
        // goodsId goes into the map as an Int, not a string, so its JSON type depends on the body
        // builder.
        abcWithdrawParams.goodsId?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcWithdrawParams.fullName?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcWithdrawParams.drawAccount?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcWithdrawParams.factory?.let {
            params[StringDecoder.decode("", "")] = it
        }
        // Extras come last, so any extra whose key matches a withdrawal field overrides that
        // field's value.
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            // A withdrawal the server rejects at HTTP level ends here as 90001, so callers cannot
            // tell it apart from an empty body by code alone.
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // A business-level rejection of the withdrawal surfaces as a QueryException carrying
            // the server's own code, which onQueryError receives.
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts to a caller-supplied path instead of a decoded endpoint. loginPost stores a returned
     * token, and logoutPost clears the stored token; both take effect only after a zero status
     * code. If both flags are true, the token is stored first and then cleared, so it ends as "".
     */
    suspend fun extraPost(requestAPILink: String, params: Map<String, Any?>?, networkListener: ResultCallback<String>, loginPost: Boolean = false, logoutPost: Boolean = false) : String? {
        val requestParams = LinkedHashMap<String, Any?>()
        // A null params map gives an empty request.
        requestParams.putAll(params ?: emptyMap())
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(requestParams)
            } else {
                NetworkClient.buildAltRequestBody(requestParams)
            }
            // requestAPILink is passed to post unchanged, so the caller decides whether it is
            // relative or absolute.
            val response : Response<ApiResponse> = NetworkClient.api.post(requestAPILink, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            // This is the same guarded token read as in registerOrLogin, enabled by the flag. A
            // conversion failure is printed, and the call still succeeds.
            if (loginPost) {
                try {
                    val token = data.data?.get(StringDecoder.decode("", ""))?.asString ?: ""
                    if (token.isNotEmpty()) CacheStore.setLoginToken(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The token is cleared only after a successful status code, so a rejected logout keeps
            // the stored token.
            if (logoutPost) {
                CacheStore.setLoginToken("")
            }

            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            // For a network failure before any response, the duration covers everything since
            // apiStartTime, including building the request body.
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Reports one ad event built from AdReportParams plus extras. It returns the re-serialized
     * data, or formatError output on failure.
     */
    suspend fun adReport(abcAdReportParams: AdReportParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any?>?) : String? {
        val params = LinkedHashMap<String, Any?>()
        // adValue stays a Double in the map. For example, 0.25 is stored as a number and not as
        // "0.25".
        abcAdReportParams.adValue?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcAdReportParams.adCurrency?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcAdReportParams.adType?.let {
            params[StringDecoder.decode("", "")] = it
        }
        // Extras are merged after the ad fields and take precedence on key clashes.
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            // The server time from the report response updates ServerTime before anything else in
            // the response is read.
            ServerTime.setServerTime(data.time)

            // Ad events returned in common are logged separately from the report just sent, and
            // they are logged even if the report itself is rejected.
            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts extras to the slots endpoint. extraParams has no default here, so callers must pass it
     * explicitly, though null is accepted and sends an empty map.
     */
    suspend fun querySlots(networkListener: ResultCallback<String>, extraParams: Map<String, Any?>?) : String? {
        val params = LinkedHashMap<String, Any?>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            // The null-body check runs before ServerTime, so a missing body leaves the server time
            // unchanged.
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            // Parsing into a JsonObject here means a non-object formatError output fails in the
            // outer catch rather than as code 90002.
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Claims a coin reward using the five CoinRewardParams fields plus extras. Fields are inserted
     * in declaration order, each only when non-null.
     */
    suspend fun coinReward(abcCoinRewardParams: CoinRewardParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any?>?) : String? {
        val params = LinkedHashMap<String, Any?>()
        abcCoinRewardParams.eventId?.let {
            params[StringDecoder.decode("", "")] = it
        }
        // random is sent exactly as the caller gives it; nothing here generates or checks it.
        abcCoinRewardParams.random?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.adValue?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.adCurrency?.let {
            params[StringDecoder.decode("", "")] = it
        }
        // amount is the last typed field added, so it appears after adCurrency when the map is
        // iterated.
        abcCoinRewardParams.amount?.let {
            params[StringDecoder.decode("", "")] = it
        }
        // Extras override any reward field with the same key. For example, an extra under the
        // amount key replaces the typed amount.
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            // A rejected claim throws with the server's code, and the callback receives it through
            // onQueryError after onError.
            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        networkListener.onSuccess(result)
        return result
    }

    /**
     * Posts extras to the app-start endpoint, with extras defaulting to null. Besides returning
     * the data JSON, it updates ServerTime, logs ad events and notifies the durian listener.
     */
    suspend fun queryAppStart(networkListener: ResultCallback<String>, extraParams: Map<String, Any?>? = null) : String? {
        val params = LinkedHashMap<String, Any?>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStartTime = System.currentTimeMillis()
        val result = try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : Response<ApiResponse> = NetworkClient.api.post(api, requestBody)
            val queryDuration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
            val data = response.body() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            // An app-start response that is missing its body leaves ServerTime unchanged, because
            // the body check at 691 throws first.
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.recordListener.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                // This is the same mapping as elsewhere: 1 gives true and any other non-null value
                // gives false. The app-start response can change the listener's state just as any
                // other endpoint's response can.
                AppConfig.listener.onChanged(it == 1)
            }
            
            val jsonData = NetworkClient.gson.toJson(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.gson.fromJson(resultStr, JsonObject::class.java)

            try {
                NetworkClient.gson.toJson(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.gson.toJson(data.data), queryDuration)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onQueryError(e)
            }
            // Failures at app start report their duration in the same way, so onError and
            // onQueryError timings are comparable across endpoints.
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStartTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
        // Success is signalled through the callback before the value is returned, so a listener
        // runs before the suspended caller resumes.
        networkListener.onSuccess(result)
        return result
    }
}
