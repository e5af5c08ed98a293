/*
 * Has one step, run at each start, which triggers the app-category report through
 * CherryServiceWrapper.
 */
package app.adservice

/** Work that runs once at each start of the app, after the SDKs are set up. */
object StartupHooks {

    /** Sends the app category report at the start; the bridge's init sends it again once both start-up answers are in. */
    @JvmStatic
    fun run() {
        CherryServiceWrapper.acReport()
    }
}
