/*
 * Stores the device name chosen in the connect flow on the fragment and shows the fragment's
 * loading dialog; deviceState is ignored.
 */
package com.evvevik.home

/**
 * 设备列表`goConnect`完成后的回调：记录设备名并显示加载框
 */
internal class ConnectDialogDeviceNameCallback(private val homeFragment: HomeNewFragment) :
    (String, Boolean) -> Unit {

    override fun invoke(deviceName: String, deviceState: Boolean) {
        homeFragment.deviceName = deviceName
        homeFragment.loadingDialog.show()
    }
}
