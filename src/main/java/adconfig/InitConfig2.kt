package adconfig

/** Ad set-up handed to the ad manager at start: the revenue event token and the show tokens per ad kind. */
class InitConfig2(
    val placement: String,
    val observerShowToken: String,
    val observerShowEcpmToken: String,
    val addShowToken: String,
    val addShowEcpmToken: String,
    val removeShowToken: String,
    val removeShowEcpmToken: String,
)
