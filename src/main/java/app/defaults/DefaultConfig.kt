/*
 * Always hands out the same empty map instance, exposed through a read-only Map type.
 */
package app.defaults

// Values the remote config answers with before any config is stored (AppConfig.getConfigValue's last step).
object DefaultConfig {
    private val defaults: Map<String, Any> = HashMap()

    @JvmStatic
    fun getDefaults(): Map<String, Any> = defaults
}
