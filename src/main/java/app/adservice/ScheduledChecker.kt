/*
 * Runs two self-repeating tasks on main-looper handlers, both first posted one minute after start.
 * The poll task runs runPollCheck and then waits for the delay from getNextDelay. The daily task
 * runs scheduleTask and checkDailyTask every two minutes. scheduleTask may replace the daily
 * task's pending post so that it fires just after a stored execute time. Each check passes only
 * when PushManager is enabled, the hour window fits and stored timestamps or day flags show no
 * trigger yet. It then calls NotifyCanceller, reports to ReportQueue and writes a timestamp or
 * flag to KvStore.
 */
package app.adservice

import android.os.Handler
import android.os.Looper
import app.config.AppConfig
import app.config.DeviceInfo
import app.config.KvStore
import analytics.ReportQueue
import app.notice.NotifyCanceller
import strings.StringDecoder
import com.blankj.utilcode.util.TimeUtils
import com.cherry.coresdk.belneria.lifecycle.ForegroundUtil
import org.json.JSONObject

/**
 * 定时检查器
 * 负责周期性检查和执行定时任务
 */
object ScheduledChecker {

    /**
     * Both handlers run on the main thread. Because each handler carries its own task,
     * removeCallbacks on dailyHandler never touches pollTask.
     */
    val pollHandler = Handler(Looper.getMainLooper())
    val dailyHandler = Handler(Looper.getMainLooper())

    /**
     * 轮询任务
     */
    private val pollTask = object : Runnable {
        override fun run() {
            runPollCheck()
            // Each run reposts itself, so once started the poll chain keeps going.
            pollHandler.postDelayed(this, getNextDelay())
        }
    }

    /**
     * 每日定时检查任务
     */
    private val dailyTask = object : Runnable {
        override fun run() {
            scheduleTask()
            checkDailyTask()
            dailyHandler.postDelayed(this, 120_000)
        }
    }

    /**
     * 启动定时检查器
     */
    fun start() {
        pollHandler.postDelayed(pollTask, 60_000)
        dailyHandler.postDelayed(dailyTask, 60_000)
    }

    fun getNextDelay(): Long {
        val nextTime = KvStore.getLong(StringDecoder.decode("", ""))
        val delay = nextTime - System.currentTimeMillis()
        // The stored value is in milliseconds. For example, a time 90 s ahead gives 90_000, and a
        // past time gives the 5-minute fallback.
        return if (delay <= 0) 300_000 else delay
    }

    fun runPollCheck() {
        // 验证功能是否启用
        if (!PushManager.isEnabled()) return

        // 获取全局开关配置
        val globalSwitchValue = AppConfig.getConfigValue(StringDecoder.decode("", ""))
        // An empty switch value or one equal to the decoded marker stops the poll.
        if (globalSwitchValue.isEmpty() ||
            StringDecoder.decode("", "") == globalSwitchValue) {
            return
        }

        // 应用在前台时不执行
        if (ForegroundUtil.isForeground()) return

        if (TimeUtils.isToday(KvStore.getLong(StringDecoder.decode("", "")))) return

        val lastNoticeTime = KvStore.getLong(StringDecoder.decode("", ""))
        // A value of 0 counts as never shown, so only a positive time from today blocks the poll.
        if (lastNoticeTime > 0 && TimeUtils.isToday(lastNoticeTime)) {
            return
        }
        val hour = DeviceInfo.currentHour()

        // 9 点至 10 点之间
        if (hour in 9..10) {
            val lastNightHighEnergyShowTime = KvStore.getLong(
                StringDecoder.decode("", "")
            )
            val isLastNightDisplay =
                lastNightHighEnergyShowTime > 0 && TimeUtils.isToday(lastNightHighEnergyShowTime)
            if (isLastNightDisplay) return

            // 正常执行
            NotifyCanceller.onPollTrigger();
            // Writes the trigger time before recordShowTime decides whether to report.
            KvStore.put(StringDecoder.decode("", ""), System.currentTimeMillis())
            recordShowTime()
            return
        }

        val lastShowTime = KvStore.getLong(StringDecoder.decode("", ""))
        val shownToday = lastShowTime > 0 && TimeUtils.isToday(lastShowTime)
        // Counts whole hours; for example, shown at 10:30 with now at 14:45 gives 4. When nothing
        // was shown, shownToday is false, which ignores the large result.
        val elapsedHours = (System.currentTimeMillis() - lastShowTime) / (60 * 60 * 1000L)

        // 15 点及以后，或上次展示时间满足检查且已过 4 小时
        if (hour >= 15 || (shownToday && elapsedHours >= 4)
        ) {
            val lastNightHighEnergyShowTime = KvStore.getLong(
                StringDecoder.decode("", "")
            )
            val isLastNightDisplay =
                lastNightHighEnergyShowTime > 0 && TimeUtils.isToday(lastNightHighEnergyShowTime)
            if (isLastNightDisplay) return

            // 正常执行
            NotifyCanceller.onPollTrigger();
            KvStore.put(StringDecoder.decode("", ""), System.currentTimeMillis())
            recordShowTime()
            return
        }
    }

    fun scheduleTask() {
        val payModelJson =
            KvStore.getString(StringDecoder.decode("", ""))
        var nextExecuteTime: Long = 0
        if (payModelJson != null) {
            try {
                val jsonObject = JSONObject(payModelJson)
                // The value is read as seconds, since it is compared with currentSeconds and
                // scaled by 1000 below.
                nextExecuteTime = jsonObject.optLong(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A missing string, a parse failure or an absent field (optLong returns 0) stops here.
        if (nextExecuteTime == 0L) {
            return
        }

        // 判断即将执行的时间戳和已发送的定时任务时间戳是否未修改过
        val lastExecuteTime = KvStore.getLong(StringDecoder.decode("", ""))
        // An execute time that was already handled is skipped until the stored JSON holds a new
        // one.
        if (lastExecuteTime == nextExecuteTime) {
            return
        }
        val currentTime = DeviceInfo.currentSeconds()
        if (nextExecuteTime > currentTime) {
            // 未到执行时间，建立定时任务
            dailyHandler.removeCallbacks(dailyTask)
            // Example: a target 100 s ahead posts dailyTask after 101_000 ms, so the next run
            // finds the target already due.
            val delayMillis = (nextExecuteTime - currentTime + 1) * 1000
            dailyHandler.postDelayed(dailyTask, delayMillis)
            return
        }
        // 验证功能是否启用
        if (!PushManager.isEnabled()) return

        // 获取当前小时
        val hour = DeviceInfo.currentHour()
        // 00:00 ~ 07:00 之间不推送
        if (7 <= hour && hour < 24) {
            // 执行正常逻辑
            NotifyCanceller.onScheduleTrigger();
            reportEvent()
            // 更新时间戳
            KvStore.put(StringDecoder.decode("", ""), nextExecuteTime)
        }
    }

    fun checkDailyTask() {
        val payModelJson =
            KvStore.getString(StringDecoder.decode("", ""))
        var nextExecuteTime: Long = 0
        if (payModelJson != null) {
            try {
                val jsonObject = JSONObject(payModelJson)
                nextExecuteTime = jsonObject.optLong(StringDecoder.decode("", ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A positive scheduled time leaves the work to scheduleTask, so this fixed daily push runs
        // only when that time is 0 or missing.
        if (nextExecuteTime > 0) {
            return
        }

        // 判断今天是否已执行过
        val todayKey = DeviceInfo.currentDay().toString()
        val todayExecuted = KvStore.getFlag(todayKey)
        // 如果已执行，则直接返回
        if (todayExecuted) return

        // 验证功能是否启用
        if (!PushManager.isEnabled()) return

        // 获取当前小时
        val hour = DeviceInfo.currentHour()
        // 仅在 7:00 ~ 8:00 之间推送
        if (7 <= hour && hour < 8) {
            // 执行正常逻辑
            NotifyCanceller.onScheduleTrigger();
            reportEvent()
            // 将今日已执行标记为true
            KvStore.put(
                DeviceInfo.currentDay().toString(), true
            )
        }
    }

    /**
     * Record display time and report event if satisfied
     */
    fun recordShowTime() {
        val lastShowTime = KvStore.getLong(StringDecoder.decode("", ""))

        // Reports only when the time read is not today, then writes the current time under a
        // decoded key.
        if (!TimeUtils.isToday(lastShowTime)) {
            ReportQueue.recordPairs(StringDecoder.decode("", ""))
            KvStore.put(StringDecoder.decode("", ""), System.currentTimeMillis())
        }
    }

    fun reportEvent() {
        ReportQueue.recordPairs(StringDecoder.decode("", ""))
    }
}
