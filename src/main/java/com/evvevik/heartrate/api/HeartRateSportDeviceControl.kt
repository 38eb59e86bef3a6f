/*
 * Declares binding a nullable command callback and dispatching a single command.
 */
package com.evvevik.heartrate.api

interface HeartRateSportDeviceControl {

    fun bindControlDispatcher(dispatcher: ((HeartRateSportDeviceCommand) -> Unit)?)

    fun dispatchControl(command: HeartRateSportDeviceCommand)
}
