/*
 * Exposes RateActivity.reconnectListener as an (Int, Boolean) -> Unit function reference. The
 * arity, receiver, name and JVM signature describe that method, and invoke forwards both arguments
 * to it.
 */
package com.evvevik.device

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReconnectListenerReference(receiver: RateActivity) :
    FunctionReferenceImpl(
        2,
        receiver,
        RateActivity::class.java,
        "reconnectListener",
        "reconnectListener(IZ)V",
        0
    ), Function2<Int, Boolean, Unit> {
    override fun invoke(type: Int, success: Boolean) {
        (receiver as RateActivity).reconnectListener(type, success)
    }
}
