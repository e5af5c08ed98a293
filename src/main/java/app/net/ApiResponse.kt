package app.net

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

// 表示接口返回的整体数据



data class ApiResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("time") val time: Long,
    @SerializedName("durian") val durian: Int?,
    @SerializedName("common") val common: CommonData?,
    @SerializedName("data") var data: JsonObject?
)
