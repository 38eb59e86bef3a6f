package com.cc.control.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 设备特征值(用于识别型号), 连接后读出 value
 */
@Parcelize
data class CharacteristicBean(
    var characteristicProperties: String = "",
    var characteristicValue: String = "",
) : Parcelable, Serializable
