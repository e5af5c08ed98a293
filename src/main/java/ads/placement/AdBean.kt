package ads.placement

class AdBean {
    var firmId: String = ""
    var networkName: String = ""
    var unitId: String = ""
    var priority: Long = 0

    fun isComplete(): Boolean {
        return firmId.isNotEmpty() && unitId.isNotEmpty() && networkName.isNotEmpty()
    }

    override fun toString(): String {
        return super.toString()
    }
}
