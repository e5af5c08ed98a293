/*
 * Wraps a failed ad load's numeric code and optional message; neither field is exposed outside the
 * class.
 */
package ads.mediation.bridge

/**
 * Ad load error — holds an error code and a message.
 *
 * Instances are immutable.
 *
 * @property code    Error code
 * @property message Error description
 */
class AdLoadError(
        private val code: Int,
        private val message: String?

) {
    override fun toString(): String = super.toString()
}
