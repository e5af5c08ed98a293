/*
 * Three price levels, each using its enum name as its id.
 */
package ads

/**
 * The ad price level: kept by AdKeepManager, it picks which ad list of a
 * placement is used (normal -> primary, high -> secondary, super high -> tertiary).
 */
enum class AdLevel {
    NORMAL, HIGH, SUPER_HIGH;

    val id: String get() = name
}
