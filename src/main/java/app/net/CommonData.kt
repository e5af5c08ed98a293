/*
 * Gson model for the common block: an integer switch plus event list.
 */
package app.net

import com.google.gson.annotations.SerializedName

data class CommonData(
    @SerializedName("af_switch") val afSwitch: Int,
    @SerializedName("anas") val ads: List<EventData>
)
