/*
 * Tracks a temporary boost of the ad price level from eCPM thresholds and keeps it in persistent
 * key-value storage. updateKeepState records a SUPER_HIGH or HIGH level with a start time when an
 * eCPM reaches the configured threshold. refreshState later resets the level to NORMAL, then
 * restores or downgrades the stored level depending on elapsed minutes, and clearKeepState wipes
 * the stored flag, level id and start time. refreshState only finds something to restore after an
 * earlier updateKeepState has stored a level.
 */
package ads

import ads.mediation.bridge.SdkBridge
import strings.StringDecoder
import app.adnetwork.containsKey
import app.adnetwork.getLong
import app.adnetwork.getString
import app.adnetwork.putBoolean
import app.adnetwork.putLong
import app.adnetwork.putString
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Resets the downgrade flag, level id and start time; refreshState treats an empty id or a start
 * time of zero as no kept level.
 */
fun clearKeepState() {
    putBoolean(StringDecoder.decode("", ""), false)
    putString(StringDecoder.decode("", ""), "")
    //开始时间
    putLong(StringDecoder.decode("", ""), 0L)
}

/**
 * 处理高级价格广告、保持id、时间
 */
fun updateKeepState(ecpm: Double) {
    val config = SdkBridge.adSource?.getEcpmConfig() ?: return

    //先判断超级高价广告
    if (config.superHighEcpm.isPositiveNumber() && config.superHighKeepMinTime > 0 && ecpm >= config.superHighEcpm) {
        //进行超级高级别广告保持记录
        SdkBridge.updateAdLevel(AdLevel.SUPER_HIGH)
        putString(StringDecoder.decode("", ""), SdkBridge.adLevel.id)
        putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
        // Returning here stops a price that clears both thresholds from being recorded again as
        // HIGH; with superHighEcpm 100 and highEcpm 50, an eCPM of 120 is kept as SUPER_HIGH and
        // 70 as HIGH.
        return
    }

    if (config.highEcpm.isPositiveNumber() && config.highKeepMinTime > 0 && ecpm >= config.highEcpm) {
        //进行高级别广告保持记录
        SdkBridge.updateAdLevel(AdLevel.HIGH)
        putString(StringDecoder.decode("", ""), SdkBridge.adLevel.id)
        putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
    }
}

fun refreshState() {
    val keepAdId = getString(StringDecoder.decode("", ""))
    val keepAdTime = getLong(StringDecoder.decode("", ""))
    val isDown = containsKey(StringDecoder.decode("", ""))
    val config = SdkBridge.adSource?.getEcpmConfig()

    //等级级别设为普通价格广告
    SdkBridge.updateAdLevel(AdLevel.NORMAL)

    // Without a stored id, a start time or a config, the level stays at the NORMAL set just above.
    if (keepAdId.isNullOrEmpty() || keepAdTime <= 0 || config == null) {
        return
    }

    //比较时间
    val currentTime = System.currentTimeMillis()
    // With superHighKeepMinTime 30 the window is 1,800,000 ms; abs counts a clock set backwards as
    // elapsed time too.
    if (keepAdId == AdLevel.SUPER_HIGH.id) {  //延长时间有降级变为高级和普通广告的可能
        //时间超过限制
        if (abs(currentTime - keepAdTime) > TimeUnit.MINUTES.toMillis(config.superHighKeepMinTime)) {
            //判断是否可以降级
            if (config.superHighDownKeepMinTime > 0) {
                // The downgrade restarts the clock at currentTime and sets the flag, so the HIGH
                // branch below measures against superHighDownKeepMinTime instead of
                // highKeepMinTime.
                SdkBridge.updateAdLevel(AdLevel.HIGH)
                //加入到下一次降级的控制
                putBoolean(StringDecoder.decode("", ""), true)
                putString(StringDecoder.decode("", ""), SdkBridge.adLevel.id)
                putLong(StringDecoder.decode("", ""), currentTime)

            } else {
                SdkBridge.updateAdLevel(AdLevel.NORMAL)
                //失效了，清除所有
                clearKeepState()
            }
        } else {
            SdkBridge.updateAdLevel(AdLevel.SUPER_HIGH)
        }

    } else if (keepAdId == AdLevel.HIGH.id) {
        val timeCur = abs(currentTime - keepAdTime)

        val keepMinTimeOfHigh = TimeUnit.MINUTES.toMillis(config.highKeepMinTime)
        val keepMinTimeOfSuperHigh = TimeUnit.MINUTES.toMillis(config.superHighDownKeepMinTime)

        if (isDown) {
            if (timeCur > keepMinTimeOfSuperHigh) {
                SdkBridge.updateAdLevel(AdLevel.NORMAL)
                //失效了，清除所有
                clearKeepState()
            } else {
                SdkBridge.updateAdLevel(AdLevel.HIGH)
            }
        } else if (timeCur > keepMinTimeOfHigh) {
            SdkBridge.updateAdLevel(AdLevel.NORMAL)
            //失效了，清除所有
            clearKeepState()
        } else {
            SdkBridge.updateAdLevel(AdLevel.HIGH)
        }

    }
}
