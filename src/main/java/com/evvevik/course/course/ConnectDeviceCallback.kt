/*
 * Stores the device name on the activity. When tag is true it shows the loading dialog and clears
 * isConnectScanning; otherwise it sets isConnectScanning.
 */
package com.evvevik.course.course

class ConnectDeviceCallback(private val activity: CourseDetailActivity) : (String, Boolean) -> Unit {
    override fun invoke(it: String, tag: Boolean) {
        activity.deviceName = it
        if (tag) {
            activity.loadingDialog.show()
        }
        activity.isConnectScanning = !tag
    }
}
