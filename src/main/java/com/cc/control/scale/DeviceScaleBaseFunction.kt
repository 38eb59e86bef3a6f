/*
 * Shared base for the brand-specific scale drivers. Subclasses extend init, search, connect and
 * disconnect, while this class holds the chosen device, a set of keys cleared on each new search,
 * and the driver's brand. Every connection change goes through setConnectStatus. It writes the
 * status onto the current device, notifies each listener held by MrkScaleManager, saves the state
 * to BluetoothManager and posts it on LiveDataBus. connect must run first, because status updates
 * and the PPBodyFatModel parse both rely on currentScaleBean. The age and number helpers derive
 * values from the shared user profile.
 */
package com.cc.control.scale

import cn.icomon.icdevicemanager.model.data.ICWeightData
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.bean.toScaleDataBean
import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.logD
import com.cc.control.writeToFile
import com.norveto.ppscale.vo.PPBodyFatModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal abstract class DeviceScaleBaseFunction {
    open fun init() {
        log("init")
    }

    open fun startSearch() {
        // Emptying the set lets devices found in an earlier search be reported again.
        uniqueData.clear()
        log("startSearch")
    }

    open fun stopSearch() {
        log("stopSearch")
    }

    open fun connect(bean: DeviceScaleSearchBean) {
        // Stamping the device with this driver's brand and making it current is what lets the ING
        // status below reach listeners; without a current device setConnectStatus returns at once.
        bean.brandEnum = brandEnum
        currentScaleBean = bean
        setConnectStatus(DeviceScaleConnectEnum.ING)
    }

    open fun disConnect() {
        log("disConnect")
        // The device stays current after OFF, so isConnect turns false but the bean is only
        // dropped by clear.
        setConnectStatus(DeviceScaleConnectEnum.OFF)
    }

    open fun resetScale(resetScaleListener: ((ScaleDataBean) -> Unit)? = null) {}

    open fun clear() {
        // After this, setConnectStatus ignores every status and isConnect returns false until
        // connect runs again.
        currentScaleBean = null
        uniqueData.clear()
        log("clear")
    }

    val TAG = "MRKBLE"
    var currentScaleBean: DeviceScaleSearchBean? = null
    /**
     * Keys gathered during a search; emptied by both startSearch and clear.
     */
    val uniqueData = mutableSetOf<String>()
    var brandEnum: DeviceScaleBrandEnum = DeviceScaleBrandEnum.BRAND_UNKNOWN

    fun log(msg: String) {
        logD(TAG, "[SCAN] type=Scale status=FILTERED reason=过滤设备:${brandEnum.name} $msg")
        writeToFile(TAG, "${brandEnum.name}  $msg")
    }

    /**
     * 状态回调
     * @param status DeviceScaleConnectEnum
     */
    fun setConnectStatus(status: DeviceScaleConnectEnum) {
        // With no current device there is no mac to report, so even an OFF status is dropped.
        if (currentScaleBean == null) return
        currentScaleBean?.connectEnum = status
        log("ConnectStatus:$status  $currentScaleBean")
        val deviceMac = currentScaleBean?.deviceMac.orEmpty()
        // Listeners receive the exact status, but the saved entry and LiveDataBus post below
        // record only whether it is ON, so ING and OFF are both stored as not connected.
        MrkScaleManager.listenerManager.forEachListener { it.onConnectStatus(status, deviceMac) }
        //保存蓝牙连接状态
        BluetoothManager.saveConnectMap(
            DevicePropertyBean(
                deviceMac,
                "41",
                connectStatus = status == DeviceScaleConnectEnum.ON,
                brandEnum = if (brandEnum == DeviceScaleBrandEnum.BRAND_WL) 101 else 104
            )
        )
        //全局LiveDataBus
        LiveDataBus.postValue(
            "CONNECT_BEAN_KEY", DeviceConnectBean(
                deviceMac, "41", connectStatus = status == DeviceScaleConnectEnum.ON
            )
        )
    }

    /**
     * True only when a device is current and its last status was ON.
     */
    fun isConnect() = when (currentScaleBean) {
        null -> false
        else -> currentScaleBean?.connectEnum == DeviceScaleConnectEnum.ON
    }


    /**
     * 解析数据(体脂秤数据)
     */
    fun formatScaleData(data: PPBodyFatModel) =
        data.toScaleDataBean(currentScaleBean!!.typeEnum, MrkScaleManager.scaleUserBean)

    /**
     * 解析数据(体脂秤数据)
     * @param data ICWeightData
     */
    fun formatScaleData(data: ICWeightData) = data.toScaleDataBean(MrkScaleManager.scaleUserBean)


    /**
     * Always one decimal, with the separator following the default locale: 62.46 gives "62.5".
     */
    fun numberFormat(num: Double): String {
        val format = "%.1f"
        return format.format(num)
    }


    /**
     * 根据出生年月计算年龄
     * @return Int
     */
    fun calculateAge(): Int {
        // A missing birthday falls back to an age of 20.
        if (MrkScaleManager.scaleUserBean.birthday.isEmpty()) {
            return 20
        }
        return try {
            val birthday: String = MrkScaleManager.scaleUserBean.birthday
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A null parse result returns -1 directly and skips the clamp below; a thrown parse
            // error lands in the catch and yields 20.
            val birthdayDate: Date = sdf.parse(birthday) ?: return -1
            val birthdayCalendar = Calendar.getInstance()
            birthdayCalendar.time = birthdayDate
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR)
            // Subtracts one when today's month and day are before the birth month and day; a year
            // difference of 34 becomes 33 if the birthday is still ahead.
            if (today.get(Calendar.MONTH) < birthdayCalendar.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthdayCalendar.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < birthdayCalendar.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            // Clamps the result into 18..99: a future birthday gives 0 or less and becomes 18, and
            // 120 becomes 99.
            if (age <= 0) age = 18 else if (age >= 100) age = 99
            age
        } catch (e: Exception) {
            20
        }
    }
}
