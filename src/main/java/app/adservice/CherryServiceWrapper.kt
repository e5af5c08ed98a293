/*
 * Wraps backend requests in callback-style functions, each of which passes a request lambda and
 * one shared ResponseHandler to AdRequestService.requestAdapter and hands the string result to the
 * caller's AdCallback. Some wrappers act on a successful answer before forwarding it: the
 * app-start and user-info answers are stored in KvStore and drive push, scheduling, device binding
 * and the SDK's ad list. Success is always judged by isErrorResponse, which checks for one JSON
 * key. Start-up goes through fetchUserIdSync, which blocks a background callable until the
 * app-start answer arrives, while readyCount lets acReport run once both start-up answers are in.
 */
package app.adservice

import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.AdOpenRecord
import analytics.ReportQueue
import app.config.AppConfig
import app.config.KvStore
import app.core.CacheStore
import app.error.QueryException
import app.notify.NotifyManager
import strings.StringDecoder
import com.adjust.sdk.Adjust
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import device.DeviceIdProvider
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

object CherryServiceWrapper {
    /**
     * Exposes the object itself as a static field so Java callers can reach it.
     */
    @JvmField
    val instance: CherryServiceWrapper = this
    /**
     * One handler is shared by every request; its onQueryError reacts only to error code 109.
     */
    private val handler = ResponseHandler()
    /**
     * Counts app-start answers, failed or null ones included; queryUserInfo only passes a response
     * to NotifyManager once this is at least 1.
     */
    val pendingLoads = AtomicInteger(0)
    /**
     * Counts start-up answers; acReport fires on the increment that makes it exactly 2, and it is
     * never reset here, so later increments to 3, 4 and so on do not fire it again.
     */
    val readyCount = AtomicInteger(0)
    /**
     * Compared with the value from parseUserId in handleLoginResponse to pick the error answers
     * that trigger a user-info reload.
     */
    private val expectedCode = StringDecoder.decode("", "")
    /**
     * Receives user-info results from start-up and from the 109 re-login path; while it is null
     * those results are dropped.
     */
    var callback: AdCallback? = null

    // Waits for the app-start query; the second of the two start-up answers triggers acReport
    private fun awaitUserId(latch: CountDownLatch): String {
        // Written by the app-start callback and read only after latch.await, so the caller sees
        // whatever that callback stored.
        var result: String? = null
        queryAppStart(object : AdCallback {
            override fun onResult(response: String?) {
                result = response
                if (readyCount.addAndGet(1) == 2) {
                    acReport()
                }
                // Only the app-start callback counts the latch down, so the wait ends when that
                // answer arrives, whatever happens on the user-info path.
                latch.countDown()
            }
        })

        // With a login token, user info is queried at once; without one, registration runs first
        // and user info is queried only if it left a token behind.
        if (CacheStore.instance.loginToken.length > 0) {
            queryUserInfo(object : AdCallback {
                override fun onResult(s: String?) {
                    if (CherryServiceWrapper.readyCount.addAndGet(1) == 2) {
                        CherryServiceWrapper.acReport()
                    }
                    callback?.onResult(s)
                }
            })
        } else {
            registerOrLogin(object : AdCallback {
                override fun onResult(s1: String?) {
                    if (CacheStore.instance.loginToken.length > 0) {
                        queryUserInfo(object : AdCallback {
                            override fun onResult(s1: String?) {
                                if (CherryServiceWrapper.readyCount.addAndGet(1) == 2) {
                                    CherryServiceWrapper.acReport()
                                }
                                callback?.onResult(s1)
                            }
                        })
                    } else {
                        // No token after registration: the listener gets null and readyCount is
                        // not raised, so acReport is not triggered by this start-up.
                        callback?.onResult(null)
                    }
                }
            })
        }
        // Blocks the calling thread; fetchUserIdSync runs this method inside runCallableAsync so
        // the caller is not held here.
        latch.await()
        // A null result becomes the string "null" through Kotlin's nullable toString.
        return result.toString()
    }

    @JvmStatic
    fun piggyBankGoods(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.fetchConfig(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun queryAppStart(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.queryAppStart(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                // Raised before the success check, so a failed app-start answer still counts for
                // queryUserInfo's notification gate.
                pendingLoads.addAndGet(1)
                if (s != null && !isErrorResponse(s)) {
                    // Only successful answers are stored, encrypted, and only they trigger the
                    // push and user-id setup below.
                    KvStore.putEncryptedString(StringDecoder.decode("", ""), s)
                    PushManager.checkStatus()
                    PushManager.refresh()
                    val value = AppConfig.getConfigValue(StringDecoder.decode("", ""))
                    // The SDK user id is set only when the config value is non-empty.
                    if (value.length > 0) {
                        SdkManager.getInstance().setUserId(value)
                    }
                    try {
                        JSONObject(s).optInt(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Forwarded whether or not the answer was a success.
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun queryGoods(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.queryGoods(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun queryGoodsNew(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.fetchAppInfo(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun querySlots(csvVersion: String?, callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.querySlots(csvVersion, handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun queryUserInfo(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.fetchUserInfo(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                if (s != null) {
                    if (!isErrorResponse(s)) {
                        // The raw successful response is stored as is.
                        KvStore.put(StringDecoder.decode("", ""), s)
                        // Notifications need both an app-start answer seen earlier and push
                        // enabled.
                        if (pendingLoads.get() >= 1 && PushManager.isEnabled()) {
                            NotifyManager.handleMessage(s)
                        }
                        ScheduledChecker.scheduleTask()
                        ScheduledChecker.checkDailyTask()
                        // isErrorResponse has already parsed this text, so this parse does not
                        // throw; a missing key yields 0, which leads to binding.
                        val flags = JSONObject(s).optLong(StringDecoder.decode("", ""))
                        // Bind the device id unless flag bit 0x2000 is already set
                        if ((flags and 8192L) != 8192L) {
                            val deviceId = DeviceIdProvider.getDeviceId(Utils.getApp())
                            // The binding result is ignored; the request is fire-and-forget.
                            bindDeviceId(deviceId, CacheStore.instance.loginToken, object : AdCallback {
                                override fun onResult(s: String?) {}
                            })
                        }
                        // Parses the response again to replace the SDK's ad list.
                        applyForbiddenInfos(s)
                    }
                }
                // Forwarded whether or not the response was null or an error.
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun queryWithdrawList(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.queryWithdrawList(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun registerOrLogin(callback: AdCallback) {
        AdRequestService.requestAdapter({ AdRequestService.regLogin(handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                if (s != null) {
                    if (!isErrorResponse(s)) {
                        // Non-null here because the input is non-null, so the user id below comes
                        // from the response.
                        val userInfo = parseForbiddenUserInfo(s)
                        val hashMap = HashMap<String, String>()
                        hashMap[StringDecoder.decode("", "")] = userInfo?.userId.toString()
                        // Sets one AppLog profile property holding the user id as text.
                        AppLog.profileSet(JSONObject(hashMap as Map<*, *>))
                        // The successful login response is stored raw.
                        KvStore.put(StringDecoder.decode("", ""), s)
                    }
                }
                callback.onResult(s)
            }
        })
    }

    /**
     * Returns null only for null input; a missing array gives an empty list, and a non-object
     * element makes getJSONObject throw to the caller.
     */
    private fun parseForbiddenUserInfo(jsonResult: String?): ForbiddenUserInfo? {
        if (jsonResult != null) {
            val obj = JSONObject(jsonResult)
            val userId = obj.optInt(StringDecoder.decode("", ""))
            val jsonArrayData: JSONArray? = obj.optJSONArray(StringDecoder.decode("", ""))
            val forbiddenInfos = ArrayList<AdOpenRecord>()

            if (jsonArrayData != null) {
                val length = jsonArrayData.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArrayData.getJSONObject(i)
                    val network = jsonObject.optString(StringDecoder.decode("", ""))
                    val timestamp = jsonObject.optLong(StringDecoder.decode("", ""))
                    // Scales the timestamp by 1000, e.g. 1500 becomes 1500000, the
                    // seconds-to-milliseconds step.
                    val forbiddenInfoItem = AdOpenRecord(network, timestamp * 1000)
                    forbiddenInfos.add(forbiddenInfoItem)
                }
            }

            return ForbiddenUserInfo(userId, forbiddenInfos)
        }
        return null
    }

    /**
     * A response without the array still reaches setAdList, with an empty list.
     */
    private fun applyForbiddenInfos(jsonResult: String?) {
        val forbiddenUserInfo = parseForbiddenUserInfo(jsonResult)
        if (forbiddenUserInfo != null) {
            SdkManager.getInstance().setAdList(forbiddenUserInfo.forbiddenInfos)
        }
    }

    @JvmStatic
    fun verifyAuth(payload: String, signData: String, extra: String, callback: AdCallback) {
        // Forwards the three strings unchanged and passes the result straight back.
        AdRequestService.requestAdapter({ AdRequestService.submitSignature(payload, signData, extra, handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun withDraw(id: Int, account: String?, accountName: String?, channel: String?, extra: String?, remark: String?, callback: AdCallback) {
        // Passes every argument through unchanged, nulls included, and forwards the response
        // untouched.
        AdRequestService.requestAdapter({ AdRequestService.placeOrder(id, account, accountName, channel, extra, remark, handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun dataReport(eventName: String, eventData: String) {
        // Fire-and-forget: the response is discarded.
        AdRequestService.requestAdapter({ AdRequestService.reportEventData(eventName, eventData, handler) }, object : AdCallback {
            override fun onResult(s: String?) {}
        })
    }

    @JvmStatic
    fun reportUserId() {
        // The JSON is built inside the lambda, so the Adjust id is read when the request runs.
        AdRequestService.requestAdapter({
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), Adjust.getAdid())
            AdRequestService.submitData(json.toString(), handler)
        }, object : AdCallback {
            override fun onResult(s: String?) {}
        })
    }

    @JvmStatic
    fun reportUserSource(json: String) {
        // The caller's JSON text is sent as is and the response is discarded.
        AdRequestService.requestAdapter({ AdRequestService.submitLog(json, handler) }, object : AdCallback {
            override fun onResult(s: String?) {}
        })
    }

    @JvmStatic
    fun acReport() {
        val appCategories = ArrayList<String>()
        // For each change event whose watched parameter is a non-empty string other than one fixed
        // value, records the params and requests categories for that event's list.
        SessionTracker.instance.observeChanges { pkg: String, params: Map<String, Any>, categories: List<String>, configs: List<String> ->
            appCategories.addAll(configs)
            if (params.containsKey(StringDecoder.decode("", "")) && params[StringDecoder.decode("", "")] != null) {
                val obj = params[StringDecoder.decode("", "")]
                if (obj is String && obj.length > 0 && obj != StringDecoder.decode("", "")) {
                    ReportQueue.recordMap(pkg, params)
                    AdRequestService.requestAdapter({ AdRequestService.fetchCategories(categories, handler) }, object : AdCallback {
                        override fun onResult(s: String?) {}
                    })
                }
            }
        }

        val isFileEnabled = SessionTracker.instance.isFileEnabled
        val isPackageEnabled = SessionTracker.instance.isPackageEnabled
        val isBasicEnabled = SessionTracker.instance.isBasicEnabled
        val isDeviceEnabled = SessionTracker.instance.isDeviceEnabled
        val isNetworkEnabled = SessionTracker.instance.isNetworkEnabled
        val configs = ArrayList<String>()

        // Each enabled source adds its name to configs; the one-off ReportQueue record is guarded
        // by a KvStore boolean that is set only after recording succeeds, so a throw leaves it
        // unset and the record is tried again on a later call.
        if (isFileEnabled) {
            configs.add(StringDecoder.decode("", ""))
            try {
                if (!KvStore.getBoolean(StringDecoder.decode("", ""))) {
                    ReportQueue.recordPairs(StringDecoder.decode("", ""), StringDecoder.decode("", "") to StringDecoder.decode("", ""), StringDecoder.decode("", "") to Utils.getApp().filesDir.path)
                    KvStore.put(StringDecoder.decode("", ""), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isPackageEnabled) {
            configs.add(StringDecoder.decode("", ""))
            try {
                if (!KvStore.getBoolean(StringDecoder.decode("", ""))) {
                    ReportQueue.recordPairs(StringDecoder.decode("", ""), StringDecoder.decode("", "") to StringDecoder.decode("", ""), StringDecoder.decode("", "") to Utils.getApp().packageName, StringDecoder.decode("", "") to SessionTracker.instance.appVersion)
                    KvStore.put(StringDecoder.decode("", ""), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isBasicEnabled) {
            configs.add(StringDecoder.decode("", ""))
            try {
                if (!KvStore.getBoolean(StringDecoder.decode("", ""))) {
                    ReportQueue.recordPairs(StringDecoder.decode("", ""), StringDecoder.decode("", "") to StringDecoder.decode("", ""))
                    KvStore.put(StringDecoder.decode("", ""), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isDeviceEnabled) {
            configs.add(StringDecoder.decode("", ""))
            try {
                if (!KvStore.getBoolean(StringDecoder.decode("", ""))) {
                    ReportQueue.recordPairs(StringDecoder.decode("", ""), StringDecoder.decode("", "") to StringDecoder.decode("", ""))
                    KvStore.put(StringDecoder.decode("", ""), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isNetworkEnabled) {
            configs.add(StringDecoder.decode("", ""))
            try {
                if (!KvStore.getBoolean(StringDecoder.decode("", ""))) {
                    ReportQueue.recordPairs(StringDecoder.decode("", ""), StringDecoder.decode("", "") to StringDecoder.decode("", ""))
                    KvStore.put(StringDecoder.decode("", ""), true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Categories are requested only when the tracker allows reporting and at least one source
        // is enabled.
        if (SessionTracker.instance.shouldReport() && configs.size > 0) {
            AdRequestService.requestAdapter({ AdRequestService.fetchCategories(configs, handler) }, object : AdCallback {
                override fun onResult(s: String?) {}
            })
        }

        // The list handed to the tracker holds whatever the listener added before this point plus
        // the enabled source names.
        appCategories.addAll(configs)
        SessionTracker.instance.setAcList(appCategories)
    }

    /**
     * Reports clicks only; the response can trigger a user-info reload through
     * handleLoginResponse.
     */
    @JvmStatic
    fun adClickReport(adInfo: AdInfo, callback: AdCallback) {
        // Report only the first click and every fifth click after it
        if (adInfo.clickCount == 1 || adInfo.clickCount % 5 == 0) {
            // Example: counts 1, 5 and 10 are sent, 2 to 4 are not, and so is 0 since 0 % 5 is 0;
            // when skipped, the callback is never called.
            AdRequestService.requestAdapter({
                AdRequestService.reportAdShow(adInfo.adType, adInfo.network, adInfo.adId, adInfo.adSession, adInfo.unitId, adInfo.mediation, adInfo.thirdId, adInfo.clickCount, adInfo.showTime, handler)
            }, object : AdCallback {
                override fun onResult(s: String?) {
                    if (s != null) {
                        handleLoginResponse(s)
                    }
                    callback.onResult(s)
                }
            })
        }
    }

    @JvmStatic
    fun adShowReport(adInfo: AdInfo, callback: AdCallback) {
        // Unlike clicks, every show is reported, with no count filter.
        AdRequestService.requestAdapter({
            AdRequestService.reportAdRevenue(adInfo.revenue, adInfo.ecpm, adInfo.currency, adInfo.adType, adInfo.extra, adInfo.network, adInfo.adId, adInfo.adSession, adInfo.unitId, adInfo.mediation, adInfo.thirdId, handler)
        }, object : AdCallback {
            override fun onResult(s: String?) {
                if (s != null) {
                    handleLoginResponse(s)
                }
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun bindDeviceId(deviceId: String, userKey: String, callback: AdCallback) {
        // The device id and user key are passed through unchanged.
        AdRequestService.requestAdapter({ AdRequestService.registerDevice(deviceId, userKey, handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    @JvmStatic
    fun clickAcReport(list: List<String>) {
        // Sends the given list as is, with none of the flag checks acReport applies.
        AdRequestService.requestAdapter({ AdRequestService.fetchCategories(list, handler) }, object : AdCallback {
            override fun onResult(s: String?) {}
        })
    }

    @JvmStatic
    fun coinReward(coinScene: String?, source: String?, amount: Double, extra: String?, count: Int, multiple: Int, callback: AdCallback) {
        // Earning results can also trigger a user-info reload before being forwarded.
        AdRequestService.requestAdapter({ AdRequestService.reportAdEarning(coinScene, source, amount, extra, count, multiple, handler) }, object : AdCallback {
            override fun onResult(s: String?) {
                if (s != null) {
                    handleLoginResponse(s)
                }
                callback.onResult(s)
            }
        })
    }

    /**
     * Returns null when the text is not JSON or the nested object is missing, since the exception
     * is swallowed.
     */
    fun parseUserId(json: String): String? {
        var userId: String? = null
        try {
            userId = JSONObject(json).getJSONObject(StringDecoder.decode("", "")).optString(StringDecoder.decode("", ""))
        } catch (e: Exception) {
        }
        return userId
    }

    /**
     * Only error answers whose nested value equals expectedCode start a silent user-info reload;
     * its result is used only for queryUserInfo's side effects.
     */
    fun handleLoginResponse(json: String) {
        if (isErrorResponse(json)) {
            val userId = parseUserId(json)
            if (userId != null && userId == expectedCode) {
                queryUserInfo(object : AdCallback {
                    override fun onResult(s: String?) {}
                })
            }
        }
    }

    // Unparsable responses count as errors
    fun isErrorResponse(json: String): Boolean {
        // Success means the key is absent: text holding the key returns true, and parse failures
        // keep the default true.
        var hasCode = true
        try {
            hasCode = JSONObject(json).has(StringDecoder.decode("", ""))
        } catch (e: Exception) {
        }
        return hasCode
    }

    /**
     * Despite the name it does not block its caller; a fresh one-count latch per call ties the
     * background wait in awaitUserId to the app-start answer, whose string reaches the callback.
     */
    fun fetchUserIdSync(callback: AdCallback) {
        val latch = CountDownLatch(1)
        AdRequestService.runCallableAsync(Callable { awaitUserId(latch) }, object : AdCallback {
            override fun onResult(s: String?) {
                callback.onResult(s)
            }
        })
    }

    private class ResponseHandler : DefaultCallback<String>() {
        override fun onQueryError(error: QueryException) {
            // Error 109: register or log in again, then reload the user info
            if (error.code == 109) {
                // The re-login is given this same handler, so its own query errors come back to
                // this method.
                AdRequestService.requestAdapter({ AdRequestService.regLogin(this) }, object : AdCallback {
                    override fun onResult(s: String?) {
                        // User info is reloaded only when the re-login returned a non-empty answer
                        // and a login token now exists; the result goes to the object-level
                        // callback.
                        if (s != null && s.length != 0 && CacheStore.instance.loginToken.length > 0) {
                            queryUserInfo(object : AdCallback {
                                override fun onResult(s: String?) {
                                    callback?.onResult(s)
                                }
                            })
                        }
                    }
                })
            }
        }
    }
}
