/*
 * Does nothing when invoked; UnsettledBeanReconnectHandler passes it as the second action to
 * compareTimePass.
 */
package com.evvevik.devicedatareport

internal object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
