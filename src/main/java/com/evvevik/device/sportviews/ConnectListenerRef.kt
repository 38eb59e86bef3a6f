package com.evvevik.device.sportviews

internal class ConnectListenerRef(private val activity: DeviceTrainActivity) :
    Function2<Int, Boolean, Unit> {
    override fun invoke(arg1: Int, arg2: Boolean) {
        // Passes the connect callback's Int and Boolean straight to connectListener.
        activity.connectListener(arg1, arg2)
    }
}
