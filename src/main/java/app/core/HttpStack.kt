/*
 * One fun interface under two names, plus a no-op implementation that discards each event and its
 * parameters; lambdas can implement the interface directly.
 */
package app.core

/** Receives the analytics events the backend hands back in the `common` part of its answers. */
fun interface HttpStack {
    fun logEvent(event: String, params: Map<String, Any>)
}

/** The record listener of the ABC config is the same thing as [HttpStack]. */
typealias AnalyticsRecordListener = HttpStack

/** Used until a record listener is configured: the events are dropped. */
class DefaultHttpStack : HttpStack {
    override fun logEvent(event: String, params: Map<String, Any>) {
    }
}
