package app.adservice

/** Work that runs once at each start of the app, after the SDKs are set up. */
object StartupHooks {

    /** Sends the app category report, which nothing else starts. */
    @JvmStatic
    fun run() {
        CherryServiceWrapper.acReport()
    }
}
