package kotlin.jvm.internal

import reflection.MemberContainer

/**
 * A member container backed by a Java [Class].
 */
interface e_2 : MemberContainer {
    fun b(): Class<*>
}
