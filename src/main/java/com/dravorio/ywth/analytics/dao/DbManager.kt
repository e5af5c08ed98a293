/*
 * A Room database of AnalyticRecord rows, opened lazily as one process-wide instance through
 * getInstance; its DAO comes from recordDao.
 */
package com.dravorio.ywth.analytics.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.analytics.AnalyticRecord
import app.analytics.AnalyticRecordDao
import com.blankj.utilcode.util.Utils

/** The Room database that keeps the analytics records queued by ReportQueue before the SDK is up. */
@Database(entities = [AnalyticRecord::class], version = 1, exportSchema = false)
abstract class DbManager : RoomDatabase() {

    abstract fun recordDao(): AnalyticRecordDao

    companion object {
        private const val DB_NAME = "puzzle_analytic_record.db"

        @Volatile
        private var instance: DbManager? = null

        @JvmStatic
        fun getInstance(): DbManager = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(Utils.getApp(), DbManager::class.java, DB_NAME).build().also { instance = it }
        }
    }
}
