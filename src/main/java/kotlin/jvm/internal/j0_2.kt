/*
 * Companion helper renders any KTypeParameter as text: an in or out variance prefix, then the
 * name. Invariant variance adds no prefix, so a parameter T declared out yields "out T".
 */
package kotlin.jvm.internal

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

abstract class j0_2 : KTypeParameter {
    companion object {
        /**
         * Renders the type parameter's name, prefixed by its variance.
         */
        fun toString(typeParameter: KTypeParameter): String {
            return buildString {
                when(typeParameter.variance) {
                    KVariance.IN -> append("in ")
                    KVariance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
