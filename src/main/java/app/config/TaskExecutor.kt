/*
 * Runs background tasks on one shared thread pool sized from the CPU count, with a bounded queue
 * and a rejection handler that only logs.
 */
package app.config

import strings.StringDecoder
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Core size works out to processors × 2. With 4 processors there are 8 core threads and 9 at most.
 * New tasks queue once the 8 are busy, and the ninth thread starts only when the 1000-slot queue
 * is full.
 */
object TaskExecutor {
    // 核心线程数:(总后台线程数 - 1)
    private val CORE_POOL_SIZE: Int = Runtime.getRuntime().availableProcessors() * 2 + 1 - 1
    // 最大线程数(总后台线程数)
    private val MAX_POOL_SIZE: Int = CORE_POOL_SIZE + 1
    // 队列容量
    private val QUEUE_CAPACITY = 1000

    // 核心线程数外活跃线程的存活时间值
    private const val KEEP_ALIVE_SECONDS = 60L
    // 时间单位
    private val KEEP_ALIVE_UNIT = TimeUnit.SECONDS

    private val LABEL =  StringDecoder.decode("", "")

    //创建自己的线程池
    private var executor = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAX_POOL_SIZE,
        KEEP_ALIVE_SECONDS,
        KEEP_ALIVE_UNIT,
        LinkedBlockingDeque(QUEUE_CAPACITY),
        Executors.defaultThreadFactory(),
        object : ThreadPoolExecutor.AbortPolicy() {
            // Overrides AbortPolicy without calling super, so a rejected runnable is logged with
            // pool size, active count and queue size, then dropped rather than thrown.
            override fun rejectedExecution(r: Runnable?, e: ThreadPoolExecutor) {
                LogUtils.e(
                    StringDecoder.decode("", "")
                            + e.poolSize + StringDecoder.decode("", "")
                            + e.activeCount + StringDecoder.decode("", "")
                            + e.queue.size
                )
            }
        }
    )

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
