@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation through its interceptor in a cancellable way.
 * An exception thrown while doing so is reported to [caller] and rethrown.
 */
public fun Continuation<Unit>.startCancellable(caller: Continuation<*>) {
    runSafely(caller) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }
}

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        dispatcherFailure(completion, e)
    }
}

private fun dispatcherFailure(completion: Continuation<*>, e: Throwable) {
    // Can be thrown from `intercepted`/`resumeCancellableWith`
    completion.resumeWith(Result.failure(e))
    throw e
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // Create an unintercepted coroutine and dispatch its start through the interceptor.
    createCoroutineUnintercepted(receiver, completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
}
