package app.analytics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "puzzle_analytic_record")
data class AnalyticRecord(

    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "record_bean_json")
    val recordBeanJson: String

) {
    override fun toString(): String {
        return "AnalyticRecord(id=${id.toString()}, record_bean_json=${recordBeanJson})"
    }
}
