/*
 * Checks startCoroutineCancellable and startCoroutineUndispatched, each started on a receiver with
 * a completion continuation that records its Result. QueueDispatcher holds dispatched blocks until
 * run() is called. That lets the test see that the cancellable start goes through the dispatcher
 * before the body runs, while the undispatched start runs the body at once in the caller. A
 * dispatcher that throws must both fail the completion and rethrow the same exception.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class StartersTest {

    /** Keeps dispatched blocks until run() is called. */
    private class QueueDispatcher : CoroutineDispatcher() {
        val queue = ArrayDeque<Runnable>()
        /**
         * Queues the block instead of running it. run() drains the queue in order, including
         * blocks queued while it runs.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) { queue += block }
        fun run() { while (queue.isNotEmpty()) queue.removeFirst().run() }
    }

    private fun <T> completion(context: CoroutineContext, results: MutableList<Result<T>>) =
        object : Continuation<T> {
            override val context = context
            override fun resumeWith(result: Result<T>) { results += result }
        }

    @Test
    fun cancellableStartGoesThroughTheDispatcherUndispatchedRunsAtOnce() {
        val dispatcher = QueueDispatcher()
        val results = mutableListOf<Result<String>>()
        // yield gives the body a suspension point, so finishing it needs a second dispatch.
        val block: suspend String.() -> String = { yield(); this + "!" }

        block.startCoroutineCancellable("a", completion(dispatcher, results))
        // The start itself is the one queued block, and the body has not run yet.
        assertEquals(1, dispatcher.queue.size)
        assertEquals(0, results.size)
        dispatcher.run()
        assertEquals(listOf(Result.success("a!")), results)

        val plain: suspend String.() -> String = { this + "?" }
        plain.startCoroutineUndispatched("b", completion(dispatcher, results))
        assertEquals(Result.success("b?"), results.last())
        // The undispatched start queued nothing because plain never suspends.
        assertEquals(0, dispatcher.queue.size)
    }

    @Test
    fun aFailingDispatcherFailsTheCompletionAndThrows() {
        val boom = IllegalStateException("no dispatch")
        val broken = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = throw boom
        }
        val results = mutableListOf<Result<String>>()
        val block: suspend String.() -> String = { this }

        val thrown = assertThrows(IllegalStateException::class.java) {
            block.startCoroutineCancellable("a", completion(broken, results))
        }
        assertSame(boom, thrown)
        // The same exception instance reaches both the completion and the caller.
        assertSame(boom, results.single().exceptionOrNull())

        val failing: suspend String.() -> String = { throw boom }
        // A body that throws completes with that exception instead of throwing from the start
        // call.
        failing.startCoroutineUndispatched("b", completion(EmptyCoroutineContext, results))
        assertSame(boom, results.last().exceptionOrNull())
    }
}
