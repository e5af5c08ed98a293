/*
 * Holds one ad unit entry parsed from config; isComplete requires unit id, type and network
 * nonempty.
 */
package ads.placement

class AdBean {
    var unitId: String = ""
    var networkName: String = ""
    var adType: String = ""
    var silenceSeconds: Long = 0

    fun isComplete(): Boolean {
        return unitId.isNotEmpty() && adType.isNotEmpty() && networkName.isNotEmpty()
    }

    override fun toString(): String {
        return super.toString()
    }
}
