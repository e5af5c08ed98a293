/*
 * Holds three named Symbol markers, shared as static fields through @JvmField.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.concurrent

import kotlinx.coroutines.internal.Symbol

internal object Sentinels {

    @JvmField
    val nullMarker = Symbol("NULL")

    @JvmField
    val uninitializedMarker = Symbol("UNINITIALIZED")

    @JvmField
    val doneMarker = Symbol("DONE")
}
