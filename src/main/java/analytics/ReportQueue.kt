/*
 * Buffers analytics events until the SDK is ready, then sends them through AppLog. recordMap and
 * recordPairs post events to one background Handler thread. That thread stores events in a
 * database table until requestFlush has run, and sends them directly afterwards. Because one
 * thread handles every message in order, events posted before the flush message are saved first
 * and then picked up by the flush.
 */
package analytics

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.analytics.AnalyticRecord
import com.bytedance.applog.AppLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dravorio.ywth.analytics.dao.DbManager
import org.json.JSONObject

/**
 * analytics记录处理队列：SDK初始化前的记录先保存到本地，
 * 初始化SDK后调用 requestFlush 读取表数据上传，之后的记录直接发送
 */
object ReportQueue {
    private val gson = Gson()

    data class RecordItem(
        @SerializedName("key")
        val key: String,
        @SerializedName("value")
        val value: Map<String, Any?>,
        @SerializedName("createTime")
        val createTime: Long,
    )

    /**
     * A dedicated looper thread handles flushing, saving and sending one message at a time, so
     * drained and the table are only changed from here.
     */
    private val handler = HandlerThread("reportServer").apply {
        start()
    }.let {
        Handler(it.looper) { msg ->
            return@Handler when (msg.what) {
                MSG_FLUSH -> {
                    flushCache()
                    true
                }
                MSG_RECORD_EVENT -> {
                    val record = msg.obj as RecordItem
                    if (drained) {
                        sendEvent(record)
                    } else {
                        saveRecord(record)
                    }
                    true
                }
                else -> true
            }
        }
    }

    @Volatile
    private var drained = false

    private fun sendEvent(record: RecordItem) {
        val params = JSONObject()
        record.value.keys.forEach { key ->
            try {
                // Nested maps and collections are wrapped into JSON types; a value that fails to
                // convert is dropped, while the other keys are still sent.
                params.put(key, record.value[key].let { if (it is Map<*, *> || it is Collection<*>) JSONObject.wrap(it) else it })
            } catch (e: Exception) {
            }
        }
        try {
            params.put("record_time", record.createTime)
            params.put("send_time", System.currentTimeMillis())
            // When logging is off the event is built but not sent, and flushCache still deletes
            // its row.
            if (logEnabled) {
                AppLog.onEventV3(record.key, params)
            }
        } catch (e: Exception) {
        }
    }

    private fun flushCache() {
        val records = DbManager.getInstance().recordDao().getAll()
        if (records.isEmpty()) {
            drained = true
            return
        }
        // A row whose JSON fails to parse is kept in the table, yet drained still becomes true
        // below, so later events go straight to AppLog.
        records.forEach {
            val json = it.recordBeanJson
            try {
                val record = gson.fromJson(json, RecordItem::class.java)
                sendEvent(record)
                DbManager.getInstance().recordDao().delete(it)
            } catch (e: Exception) {
            }
        }
        drained = true
    }

    private fun saveRecord(record: RecordItem) {
        val json = gson.toJson(record)
        val row = AnalyticRecord(0, json)
        try {
            DbManager.getInstance().recordDao().insert(row)
        } catch (e: Exception) {
        }
    }

    fun requestFlush() {
        handler.obtainMessage(MSG_FLUSH)?.sendToTarget()
    }

    fun recordMap(eventName: String, map: Map<String, Any?>) {
        val item = RecordItem(eventName, map, System.currentTimeMillis())
        // obtainMessage is bound to the handler, so sendToTarget queues the item for the thread
        // above.
        handler.obtainMessage(MSG_RECORD_EVENT)?.run {
            obj = item
            sendToTarget()
        }
    }

    fun recordPairs(eventName: String, vararg pairs: Pair<String, Any?>) {
        val map = mutableMapOf<String, Any?>()
        pairs.forEach {
            try {
                map[it.first] = it.second
            } catch (e: Exception) {
            }
        }
        val item = RecordItem(eventName, map, System.currentTimeMillis())
        handler.obtainMessage(MSG_RECORD_EVENT)?.run {
            obj = item
            sendToTarget()
        }
    }

    private var logEnabled = true
    fun setLogEnabled(enable: Boolean) {
        logEnabled = enable
    }

    private const val MSG_FLUSH = 0x1
    private const val MSG_RECORD_EVENT = 0x2
}
