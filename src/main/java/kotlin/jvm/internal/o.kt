package kotlin.jvm.internal

import java.lang.reflect.Type
import reflection.TypeDescriptor

interface o : TypeDescriptor {
    /**
     * Returns a Java [Type] instance corresponding to this type.
     */
    fun o(): Type
}
