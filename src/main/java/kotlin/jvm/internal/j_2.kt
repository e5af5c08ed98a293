package kotlin.jvm.internal

import base.FunctionMarker

interface j_2<out R> : FunctionMarker<R> {
    val arity: Int
}
