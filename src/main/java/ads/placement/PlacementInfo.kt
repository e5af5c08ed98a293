/*
 * Plain holder for one placement list entry; enabled defaults true, firmIds null unless set.
 */
package ads.placement

class PlacementInfo {
    var placementId: String = ""
    var appId: String = ""
    var appKey: String = ""
    var firmIds: List<String>? = null
    var enabled: Boolean = true

    override fun toString(): String {
        return super.toString()
    }
}
