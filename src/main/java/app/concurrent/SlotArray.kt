/*
 * Base holder for a nullable slot array that subclasses read.
 */
package app.concurrent

abstract class SlotArray<S : Slot<*>> {
    private var slots: Array<S>? = null

    protected fun getSlots(): Array<S>? {
        return slots
    }
}
