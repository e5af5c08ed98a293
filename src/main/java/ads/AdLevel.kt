package ads

/**
 * The one ad price level (also called LogLevel/LogLevel2): kept by AdKeepManager, it picks which ad list of a
 * placement is used (normal -> primary, high -> secondary, super high -> tertiary).
 */
enum class AdLevel {
    NORMAL, HIGH, SUPER_HIGH;

    val id: String get() = name
}
