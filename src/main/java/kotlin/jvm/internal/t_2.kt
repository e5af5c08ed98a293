package kotlin.jvm.internal

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

/**
 * A fallback implementation of [e_2] used when Kotlin reflection is not available.
 */
class t_2
constructor(
        jClass: Class<*>,
        moduleName: String
) : e_2 {
    private val n: Class<*> = jClass
    private val t: String = moduleName

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun b(): Class<*> {
        return n
    }

    override fun equals(other: Any?): Boolean {
        return other is t_2 && b() == other.b()
    }

    override fun hashCode(): Int {
        return b().hashCode()
    }

    override fun toString(): String {
        return b().toString() + " (Kotlin reflection is not available)"
    }
}
