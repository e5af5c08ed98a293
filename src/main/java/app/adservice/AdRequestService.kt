/*
 * Wraps the app's server calls for ad impressions, ad revenue, rewards, device login, config,
 * goods, slots, user info and withdrawals as suspend functions. Each one forwards to ABCService
 * with a parameter map whose keys come from StringDecoder. Most methods put their arguments
 * straight into a mutableMapOf, pass the ResultCallback through, and return whatever String?
 * ABCService returns. regLogin is the only method that takes the shared Mutex or reads and writes
 * persisted MMKV values. runCallableAsync and requestAdapter let non-coroutine callers run a
 * request off the main thread and get the result on the main thread through AdCallback.
 */
package app.adservice

import app.core.ResultCallback
import analytics.AppLogHelper
import app.analytics2.AdjustTracker
import app.config.TaskExecutor
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import device.DeviceIdProvider
import threading.ThreadUtil
import belneria.service.ABCService
import strings.StringDecoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.Callable

object AdRequestService {

    /**
     * Guards the body of regLogin, and only that method locks it.
     */
    private val mutex = Mutex()
    /**
     * Every regLogin call passes this same object as the owner to withLock. Mutex rejects a lock
     * attempt by an owner that already holds the lock with IllegalStateException, which regLogin
     * catches and turns into a null return.
     */
    private val lock = Any()

    /**
     * 广告展示上报接口
     *
     * @param adType 广告类型
     * @param network 网络
     * @param adId 广告ID
     * @param adSession 广告会话
     * @param unitId 单元ID
     * @param mediation 聚合ID
     * @param thirdId 第三方ID
     * @param count 数量
     * @param duration 持续时间
     * @param netWorkListener 网络监听器
     */
    suspend fun reportAdShow(
        adType: String?,
        network: String?,
        adId: String?,
        adSession: String?,
        unitId: String?,
        mediation: String?,
        thirdId: String?,
        count: Int?,
        duration: Long?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // Sends the nine ad fields plus the current epoch milliseconds as a send-time stamp. Null
        // arguments go into the map as null values rather than being dropped.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ), mutableMapOf(
                StringDecoder.decode("", "") to adType,
                StringDecoder.decode("", "") to network,
                StringDecoder.decode("", "") to adId,
                StringDecoder.decode("", "") to adSession,
                StringDecoder.decode("", "") to unitId,
                StringDecoder.decode("", "") to mediation,
                StringDecoder.decode("", "") to thirdId,
                StringDecoder.decode("", "") to count,
                StringDecoder.decode("", "") to duration,
                StringDecoder.decode("", "") to System.currentTimeMillis()
            ), netWorkListener
        )
    }

    /**
     * 广告营收上报接口
     *
     * @param adValue 广告价值
     * @param adEcpm 广告eCPM
     * @param adCurrency 广告货币
     * @param adType 广告类型
     * @param adScene 广告场景
     * @param network 网络
     * @param adId 广告ID
     * @param adSession 广告会话
     * @param unitId 单元ID
     * @param mediation 聚合ID
     * @param thirdId 第三方ID
     * @param netWorkListener 网络监听器
     */
    suspend fun reportAdRevenue(
        adValue: Double,
        adEcpm: Double,
        adCurrency: String?,
        adType: String?,
        adScene: String?,
        network: String?,
        adId: String?,
        adSession: String?,
        unitId: String?,
        mediation: String?,
        thirdId: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // Value, currency and type go in the typed AdReportParams. The remaining fields, including
        // adEcpm, which has no slot there, go in the extra map with a send-time stamp.
        return ABCService.adReport(
            ABCService.AdReportParams(adValue, adCurrency, adType),
            netWorkListener,
            mutableMapOf(
                StringDecoder.decode("", "") to adEcpm,
                StringDecoder.decode("", "") to adScene,
                StringDecoder.decode("", "") to network,
                StringDecoder.decode("", "") to adId,
                StringDecoder.decode("", "") to adSession,
                StringDecoder.decode("", "") to unitId,
                StringDecoder.decode("", "") to mediation,
                StringDecoder.decode("", "") to thirdId,
                StringDecoder.decode("", "") to System.currentTimeMillis()
            )
        )
    }


    /**
     * 设备注册和登录
     *
     * @param deviceId 设备ID
     * @param token 令牌ID
     * @param netWorkListener 网络监听器
     */
    suspend fun registerDevice(
        deviceId: String?,
        token: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // Carries only the device id and token. Unlike regLogin, it takes no lock and touches no
        // stored state.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(
                StringDecoder.decode("", "") to deviceId,
                StringDecoder.decode("", "") to token,

                ), netWorkListener
        )
    }

    /**
     * adValue is sent twice, once inside CoinRewardParams and once in the extra map next to
     * extraId.
     */
    suspend fun reportAdEarning(
        eventId: String?,
        random: String?,
        adValue: Double,
        adCurrency: String?,
        amount: Int?,
        extraId: Int?,
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.coinReward(
            ABCService.CoinRewardParams(eventId, random, adValue, adCurrency, amount),
            netWorkListener,
            mutableMapOf(
                StringDecoder.decode("", "") to adValue,
                StringDecoder.decode("", "") to extraId,
            )
        )
    }

    /**
     * eventId and data go as two map entries. data is a single String, so any structured payload
     * must already be serialised by the caller.
     */
    suspend fun reportEventData(
        eventId: String?,
        data: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(
                StringDecoder.decode(
                    "",
                    ""
                ) to eventId, StringDecoder.decode("", "") to data
            ),
            netWorkListener
        )
    }

    suspend fun fetchConfig(netWorkListener: ResultCallback<String>): String? {
        // Posts an empty map, so the request carries no fields of its own. fetchAppInfo is built
        // the same way.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ), mutableMapOf(), netWorkListener
        )
    }

    /**
     * Pure delegation with no extra fields. queryGoods, fetchUserInfo and queryWithdrawList follow
     * the same pattern.
     */
    suspend fun queryAppStart(
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.queryAppStart(netWorkListener)
    }

    suspend fun queryGoods(
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.queryGoods(netWorkListener)
    }


    suspend fun fetchAppInfo(
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ), mutableMapOf(), netWorkListener
        )
    }

    suspend fun querySlots(
        csvVersion: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // csvVersion is the only extra entry and is sent even when null.
        return ABCService.querySlots(
            netWorkListener,
            mutableMapOf(StringDecoder.decode("", "") to csvVersion)
        )
    }

    suspend fun fetchUserInfo(
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.queryUserInfo(netWorkListener)
    }

    suspend fun queryWithdrawList(
        netWorkListener: ResultCallback<String>
    ): String? {
        return ABCService.queryWithdrawList(netWorkListener)
    }

    /**
     * Registers or logs in this device, then runs two one-off follow-ups keyed in MMKV. Returns
     * the login response, or null when anything other than cancellation throws.
     */
    suspend fun regLogin(
        netWorkListener: ResultCallback<String>
    ): String? {
        try {
            return mutex.withLock(lock) {
                // 最多等待 3 秒获取 bdid
                val bdid = withTimeoutOrNull(3000) {
                    AppLogHelper.getBDDIDSync()
                }
                // bdid may be null here after the timeout. The login still goes ahead and sends
                // null under its key.
                val deviceId = DeviceIdProvider.getDeviceId(Utils.getApp())
                // res is held and returned at the end, so the invite and first-login steps below
                // never change what the caller gets. Those steps run even when res is null.
                val res = ABCService.registerOrLogin(
                    ABCService.LoginParams(deviceId), netWorkListener, mutableMapOf(
                        StringDecoder.decode("", "") to AdjustTracker.getAdid(),
                        StringDecoder.decode("", "") to bdid
                    )
                )

                // Defaults to an empty string, which the isNullOrEmpty check below treats as no
                // pending code.
                val inviteCode =
                    MMKV.defaultMMKV().decodeString(StringDecoder.decode("", ""), "")

                // Reads false until the write below succeeds, so the first regLogin that gets past
                // reportUserId sets it.
                val isFirst = MMKV.defaultMMKV().decodeBool(
                    StringDecoder.decode(
                        "",
                        ""
                    ), false
                )

                // The invite post's response is not checked. If extraPost returns rather than
                // throws, the stored code is overwritten with an empty string, so later logins
                // skip this step.
                if (!inviteCode.isNullOrEmpty()) {
                    ABCService.extraPost(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        mutableMapOf(
                            StringDecoder.decode(
                                "",
                                ""
                            ) to StringDecoder.decode(
                                "",
                                ""
                            ), StringDecoder.decode(
                                "",
                                ""
                            ) to inviteCode
                        ),
                        netWorkListener,
                    )
                    MMKV.defaultMMKV().encode(
                        StringDecoder.decode(
                            "",
                            ""
                        ), ""
                    )
                }
                // reportUserId runs before the flag is written. If it throws, the flag stays false
                // and the report is attempted again on the next regLogin.
                if (!isFirst) {
                    CherryServiceWrapper.reportUserId()
                    MMKV.defaultMMKV().encode(
                        StringDecoder.decode(
                            "",
                            ""
                        ), true
                    )
                }
                res
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine cancels normally instead of
            // receiving null.
            throw e
        } catch (e: Exception) {
            // Any other failure, including in the MMKV steps or the user id report, is only
            // printed, and the method returns null. This discards a login response that may
            // already have been received.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs the blocking Callable on TaskExecutor so the calling thread does not wait. Result
     * delivery is left to runCallable.
     */
    fun runCallableAsync(callable: Callable<String?>, callback: AdCallback) {
        TaskExecutor.execute { runCallable(callable, callback) }
    }

    /**
     * 通过挂起函数直接获取请求结果
     */
    fun requestAdapter(block: suspend () -> String?, callback: AdCallback) {
        // Launched in GlobalScope, so the request is not tied to any caller's lifecycle and keeps
        // running after the caller goes away.
        GlobalScope.launch {
            try {
                val res = block()
                // The result, null included, is posted to the main dispatcher. When block throws,
                // the exception is only printed and callback is not invoked at all.
                GlobalScope.launch(Dispatchers.Main) { callback.onResult(res) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Same contract as requestAdapter: the result goes to callback through ThreadUtil.runOnMain,
     * and an exception from call is printed with no callback.
     */
    private fun runCallable(callable: Callable<String?>, callback: AdCallback) {
        try {
            val res = callable.call()
            ThreadUtil.runOnMain(this) {
                callback.onResult(res)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param categories 类别
     * @param netWorkListener 网络监听器
     */
    suspend fun fetchCategories(
        categories: List<String>?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // The whole list is one map value. Null and an empty list are both passed through
        // unchanged.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(StringDecoder.decode("", "") to categories), netWorkListener
        )
    }

    /**
     * 上传数据
     *
     * @param data 数据
     * @param netWorkListener 网络监听器
     */
    suspend fun submitData(data: String?, netWorkListener: ResultCallback<String>): String? {
        // Pairs the caller's data with a second entry whose value is a StringDecoder constant
        // rather than a caller argument. submitLog is built the same way.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(
                StringDecoder.decode("", "") to StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode("", "") to data
            ), netWorkListener
        )
    }

    /**
     * 上传日志
     *
     * @param data 数据
     * @param netWorkListener 网络监听器
     */
    suspend fun submitLog(data: String?, netWorkListener: ResultCallback<String>): String? {
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(
                StringDecoder.decode("", "") to StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode("", "") to data
            ), netWorkListener
        )
    }

    suspend fun submitSignature(
        sig: String?,
        sessionId: String?,
        sigToken: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // All three values are forwarded as given. Nothing here checks that they are present or
        // belong to the same session.
        return ABCService.extraPost(
            StringDecoder.decode(
                "",
                ""
            ),
            mutableMapOf(
                StringDecoder.decode(
                    "",
                    ""
                ) to sig,
                StringDecoder.decode(
                    "",
                    ""
                ) to sessionId,
                StringDecoder.decode(
                    "",
                    ""
                ) to sigToken
            ), netWorkListener
        )
    }

    suspend fun placeOrder(
        goodsId: Int?,
        fullName: String?,
        drawAccount: String?,
        factory: String?,
        extra: String?,
        category: String?,
        netWorkListener: ResultCallback<String>
    ): String? {
        // Payout identity fields go in WithdrawParams, while extra and category go in the map. A
        // null goodsId is passed through rather than rejected here.
        return ABCService.withDraw(
            ABCService.WithdrawParams(
                goodsId = goodsId,
                fullName = fullName,
                drawAccount = drawAccount,
                factory = factory
            ), netWorkListener, mutableMapOf(
                StringDecoder.decode("", "") to extra,
                StringDecoder.decode("", "") to category
            )
        )
    }

}
