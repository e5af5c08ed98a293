/*
 * Tells whether a Double is a real number above zero.
 */
package ads

fun Double.isPositiveNumber(): Boolean {
    return !isNaN() && this > 0f
}
