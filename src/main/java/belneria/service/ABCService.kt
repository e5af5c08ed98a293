package belneria.service

import app.core.AppConfig
import app.core.CacheStore
import app.core.CoreContext
import app.core.NetworkClient
import app.core.ResultCallback
import app.core.ServerTime
import app.core2.formatError
import app.error.QueryException
import app.net.ApiResponse
import strings.StringDecoder
import com.google.gson.m_2
import ob.y_2

object ABCService {

    data class LoginParams(
        @f2.c_2("device_id") val deviceId: String?
    )
    data class AdReportParams(
        @f2.c_2("ad_value") val adValue: Double?,
        @f2.c_2("ad_currency") val adCurrency: String?,
        @f2.c_2("ad_type") val adType: String?
    )
    data class WithdrawParams(
        @f2.c_2("goods_id") val goodsId: Int?,
        @f2.c_2("full_name") val fullName: String?,
        @f2.c_2("draw_account") val drawAccount: String?,
        @f2.c_2("factory") val factory: String?
    )
    data class CoinRewardParams(
        @f2.c_2("event_id") val eventId: String?,
        @f2.c_2("random") val random: String?,
        @f2.c_2("ad_value") val adValue: Double?,
        @f2.c_2("ad_currency") val adCurrency: String?,
        @f2.c_2("amount") val amount: Int?,
    )

    @JvmField
    val TAG = StringDecoder.decode("", "")

    suspend fun registerOrLogin(abcLoginParams: LoginParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any>?) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        abcLoginParams.deviceId?.let {
            params[StringDecoder.decode("", "")] = it
        }
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            try {
                val token = data.data?.D(StringDecoder.decode("", ""))?.s() ?: ""
                if(token.isNotEmpty()) CacheStore.setCachedValue(token)
            }catch (e : Exception) {
                e.printStackTrace()
            }

            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }

            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun queryUserInfo(networkListener: ResultCallback<String>, extraParams: Map<String, Any>? = null) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun queryWithdrawList(networkListener: ResultCallback<String>, extraParams: Map<String, Any>? = null) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun queryGoods(networkListener: ResultCallback<String>, extraParams: Map<String, Any>? = null) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun withDraw(abcWithdrawParams: WithdrawParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any>?) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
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
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun extraPost(requestAPILink: String, params: Map<String, Any>?, networkListener: ResultCallback<String>, loginPost: Boolean = false, logoutPost: Boolean = false) : String? {
        val context = CoreContext
        val requestParams = LinkedHashMap<String, Any>()
        requestParams.putAll(params ?: emptyMap())
        val api = requestAPILink
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(requestParams)
            } else {
                NetworkClient.buildAltRequestBody(requestParams)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            if (loginPost) {
                try {
                    val token = data.data?.D(StringDecoder.decode("", ""))?.s() ?: ""
                    if (token.isNotEmpty()) CacheStore.setCachedValue(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (logoutPost) {
                CacheStore.setCachedValue("")
            }

            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun adReport(abcAdReportParams: AdReportParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any>?) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        abcAdReportParams.adValue?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcAdReportParams.adCurrency?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcAdReportParams.adType?.let {
            params[StringDecoder.decode("", "")] = it
        }
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun querySlots(networkListener: ResultCallback<String>, extraParams: Map<String, Any>?) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun coinReward(abcCoinRewardParams: CoinRewardParams, networkListener: ResultCallback<String>, extraParams: Map<String, Any>?) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        abcCoinRewardParams.eventId?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.random?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.adValue?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.adCurrency?.let {
            params[StringDecoder.decode("", "")] = it
        }
        abcCoinRewardParams.amount?.let {
            params[StringDecoder.decode("", "")] = it
        }
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun queryAppStart(networkListener: ResultCallback<String>, extraParams: Map<String, Any>? = null) : String? {
        val context = CoreContext
        val params = LinkedHashMap<String, Any>()
        params.putAll(extraParams ?: emptyMap())
        val api = StringDecoder.decode("", "")
        val apiStarTime = System.currentTimeMillis()
        try {
            val requestBody = if (!AppConfig.isAltRequestMode()) {
                NetworkClient.buildRequestBody(params)
            } else {
                NetworkClient.buildAltRequestBody(params)
            }
            val response : y_2<ApiResponse> = NetworkClient.getApi().post(api, requestBody)
            val queryDuration = response.f().u() - response.f().w()
            val data = response.a() ?: throw QueryException(90001, StringDecoder.decode("", ""), queryDuration)

            val time = data.time
            ServerTime.setServerTime(data.time)

            data.common?.let { common ->
                common.ads.forEach { ad ->
                    val paramsAd = LinkedHashMap<String, Any>()
                    ad.values?.let {
                        paramsAd.putAll(it)
                    }
                    AppConfig.httpStack.logEvent(ad.event, paramsAd)
                }
            }

            if (data.code != 0) throw QueryException(data.code, data.message ?: StringDecoder.decode("", ""), queryDuration)
            data.durian?.let {
                AppConfig.getListener().onStatusChanged(it == 1)
            }
            
            val jsonData = NetworkClient.getGson().s(data.data)
            val resultStr = formatError(jsonData, null, queryDuration)
            val resultObj = NetworkClient.getGson().k(resultStr, m_2::class.java)

            val result = try {
                NetworkClient.getGson().s(resultObj)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                throw QueryException(90002, StringDecoder.decode("", "") + NetworkClient.getGson().s(data.data), queryDuration)
            }
            networkListener.onSuccess(result)
            return result
        } catch (e: Exception) {
            networkListener.onError(e)
            if (e is QueryException) {
                networkListener.onStart(e)
            }
            val duration = if (e is QueryException) {
                e.queryDuration
            } else {
                (System.currentTimeMillis() - apiStarTime)
            }
            val errorStr = formatError("", e, duration)
            return try {
                errorStr ?: throw NullPointerException(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                null
            }
        }
    }
}
