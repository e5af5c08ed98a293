/*
 * A do-nothing StateListener: onChanged drops every value it receives.
 */
package app.core

/** Used until a state listener is configured: status changes are ignored. */
class DefaultStateListener : StateListener {
    override fun onChanged(value: Boolean) {
    }
}
