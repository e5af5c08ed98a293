/*
 * Holds the eCPM thresholds and keep durations, in minutes, for the high and super-high ad levels;
 * toString prints no fields.
 */
package ads

//高价广告配置
class EcpmConfig(
    //超级高ecpm最小值
    val superHighEcpm: Double,
    val superHighKeepMinTime: Long,    //所谓占广告时间：保持多久再刷新一次,正数，单位：分钟
    //超级高价降级为高价后的保持时间，单位：分钟
    val superHighDownKeepMinTime: Long,
    //高ecpm最小值
    val highEcpm: Double,
    val highKeepMinTime: Long,    //所谓占广告时间：保持多久再刷新一次,正数，单位：分钟
) {
    override fun toString(): String {
        return super.toString()
    }
}
