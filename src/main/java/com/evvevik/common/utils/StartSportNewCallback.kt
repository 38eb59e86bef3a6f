/*
 * This callable reacts only when its all-success flag is true and ignores both lists. Empty, "100"
 * or "41" device types open the device search-select screen with isHome. For any other type,
 * BluetoothManager decides the path. If the device is connected and sportType is 1, a click event
 * is tracked and the caller's optional callBack runs, with no navigation here. If it is not
 * connected, the hint dialog gets title, buttons and content from name and is shown.
 */
package com.evvevik.common.utils

import android.content.Context
import com.cc.control.BluetoothManager
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.track.tagClick

/**
 * 开始运动回调（新版本，带回调）
 */
internal class StartSportNewCallback(
    private val deviceType: String,
    private val context: Context,
    private val isHome: Boolean,
    private val sportType: Int,
    private val callBack: (() -> Unit)?,
    private val dialog: HintDialog,
    private val name: String
) : (Boolean, List<String>, List<String>) -> Unit {

    override fun invoke(isAllSuccess: Boolean, successList: List<String>, failList: List<String>) {
        if (isAllSuccess) {
            // For example, an empty deviceType never reaches isConnect and always routes to device
            // search.
            if (deviceType.isNotEmpty() && deviceType != "100" && deviceType != "41") {
                if (BluetoothManager.isConnect(deviceType)) {
                    // When the device is connected and sportType is anything but 1, neither
                    // tracking nor callBack happens.
                    if (sportType == 1) {
                        tagClick(
                            "btn_LiveVideoCourses_attend_class",
                            hashMapOf("live_type" to "live video")
                        )
                        callBack?.invoke()
                    }
                } else {
                    dialog.setButtonText("暂不连接", "连接$name")
                    dialog.setTitle("请连接$name")
                    // The content gains a second line only when the type passes isThreeDevice and
                    // sportType is 3. Otherwise it is a single line.
                    if (deviceType.isThreeDevice() && sportType == 3) {
                        dialog.setContent("仅支持${name}设备\n若不连接设备，则无法参与实景挑战")
                    } else {
                        dialog.setContent("仅支持${name}设备")
                    }
                    dialog.show()
                }
            } else {
                RouterConstant.RouterDeviceSearchSelectActivity()
                    .go(context, deviceType, true, isHome)
            }
        }
    }
}
