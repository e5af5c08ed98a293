/*
 * Each start gives a new random UUID and the current time in milliseconds; before the first call
 * they are empty and zero.
 */
package belneria.service

import java.util.UUID

/** Starts the backend session: its id and start time go into the client's config ([AbcReporter]). */
object SessionStarter {
    var sessionId: String = ""
        private set

    var startTime: Long = 0
        private set

    fun start() {
        sessionId = UUID.randomUUID().toString()
        startTime = System.currentTimeMillis()
    }
}
