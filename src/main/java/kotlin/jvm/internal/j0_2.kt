package kotlin.jvm.internal

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

abstract class j0_2
constructor(

) : KTypeParameter {
    companion object {
        /**
         * Renders the type parameter's name, prefixed by its variance.
         */
        fun a(typeParameter: KTypeParameter): String {
            return buildString {
                val variance = typeParameter.variance
                when(variance) {
                    KVariance.IN -> append("in ")
                    KVariance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
