package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType

interface o : KType {
    /**
     * Returns a Java [Type] instance corresponding to this type.
     */
    fun javaType(): Type
}
