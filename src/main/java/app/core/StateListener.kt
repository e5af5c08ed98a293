/*
 * Single-method callback that receives a boolean; AppConfig keeps one instance, which configure
 * replaces.
 */
package app.core

interface StateListener {
    fun onChanged(value: Boolean)
}
