package kotlin.jvm.internal

import reflection.TypeParameter
import reflection.Variance

class j0_2
constructor(

) : TypeParameter {
    companion object {
        /**
         * Renders the type parameter's name, prefixed by its variance.
         */
        fun a(typeParameter: TypeParameter): String {
            return buildString {
                val variance = typeParameter.variance()
                when(variance) {
                    Variance.IN -> append("in ")
                    Variance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
