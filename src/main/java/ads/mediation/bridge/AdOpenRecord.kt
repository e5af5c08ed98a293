package ads.mediation.bridge

/**
 * Ad open record entry.
 */
class AdOpenRecord(
    /** Network name */
    val network: String,
    /** Opening timestamp */
    val openTimestamp: Long
) {
    override fun toString(): String = super.toString()
}
