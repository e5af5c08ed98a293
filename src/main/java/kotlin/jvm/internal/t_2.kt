/*
 * Wraps a Java class as a declaration container for use without full Kotlin reflection: asking for
 * members throws KotlinReflectionNotSupportedError. Equality, hashing and toString depend only on
 * the class, so two instances with different module names still compare equal.
 */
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
    private val jClass: Class<*> = jClass
    private val moduleName: String = moduleName

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun jClass(): Class<*> {
        return jClass
    }

    override fun equals(other: Any?): Boolean {
        return other is t_2 && jClass() == other.jClass()
    }

    override fun hashCode(): Int {
        return jClass().hashCode()
    }

    override fun toString(): String {
        return jClass().toString() + " (Kotlin reflection is not available)"
    }
}
