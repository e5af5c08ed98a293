/*
 * Room access to puzzle_analytic_record rows: insert one, delete one matched by primary key, or
 * load all at once.
 */
package app.analytics

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AnalyticRecordDao {
    @Insert
    fun insert(analyticRecord: AnalyticRecord)

    @Delete
    fun delete(analyticRecord: AnalyticRecord)

    @Query("SELECT * FROM puzzle_analytic_record")
    fun getAll(): List<AnalyticRecord>

}
