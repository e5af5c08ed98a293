package app.concurrent

/** Base type of the entries held by a [SlotArray]. */
abstract class Slot<F>
