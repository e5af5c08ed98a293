/*
 * Gson model for one named event with optional arbitrary values.
 */
package app.net

import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("event") val event: String,
    @SerializedName("values") val values: Map<String, Any>?
)
