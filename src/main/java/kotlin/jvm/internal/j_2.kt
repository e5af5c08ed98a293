/*
 * Function interface that also exposes an integer arity value.
 */
package kotlin.jvm.internal

interface j_2<out R> : Function<R> {
    val arity: Int
}
