package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * A member container backed by a Java [Class].
 */
interface e_2 : KDeclarationContainer {
    fun jClass(): Class<*>
}
