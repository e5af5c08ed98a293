/*
 * Pins down the behaviour the test names describe: reading members without Kotlin reflection,
 * rendering a type parameter with its variance, and an iterator over an array that ends cleanly.
 */
package kotlin.jvm.internal

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class ReflectionPartsTest {

    @Test
    fun packageContainerWithoutReflection() {
        val container = t_2(String::class.java, "main")

        // The asserts require members to throw KotlinReflectionNotSupportedError. Equality must
        // follow the Java class and ignore the second argument.
        assertThrows(KotlinReflectionNotSupportedError::class.java) { container.members }
        assertEquals(t_2(String::class.java, "other"), container)
        assertFalse(container == t_2(Int::class.java, "main"))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", container.toString())
    }

    @Test
    fun typeParameterIsRenderedWithItsVariance() {
        // A local factory for a type parameter named T with no bounds, differing only in variance,
        // so the three renderings can be compared.
        fun param(v: KVariance) = object : KTypeParameter {
            override val name = "T"
            override val upperBounds = emptyList<kotlin.reflect.KType>()
            override val variance = v
            override val isReified = false
        }

        assertEquals("in T", j0_2.toString(param(KVariance.IN)))
        assertEquals("out T", j0_2.toString(param(KVariance.OUT)))
        assertEquals("T", j0_2.toString(param(KVariance.INVARIANT)))
    }

    @Test
    fun arrayIteratorStopsAtTheEnd() {
        val it = b_2(arrayOf("a"))

        assertEquals("a", it.next())
        assertFalse(it.hasNext())
        // Past the end, next must throw NoSuchElementException and hasNext must keep answering
        // false.
        assertThrows(NoSuchElementException::class.java) { it.next() }
        assertFalse(it.hasNext())
    }
}
