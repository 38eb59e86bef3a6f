/*
 * Exposes one DeviceDispose's reconnectListener as a (status, isReconnect) callback; each invoke
 * forwards both values to that receiver unchanged.
 */
package com.evvevik.player.utils

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RegisterDeviceReconnect(receiver: DeviceDispose) :
    Function2<Int, Boolean, Any?>,
    FunctionReferenceImpl(
        2,
        receiver,
        DeviceDispose::class.java,
        "reconnectListener",
        "reconnectListener(IZ)V",
        0
    ) {
    override fun invoke(value: Int, flag: Boolean) {
        (receiver as DeviceDispose).reconnectListener(value, flag)
    }
}
