package com.cc.control.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户绑定的设备列表(分页)
 */
data class DeviceListBean(
    var total: Int = 0,
    var size: Int = 0,
    var current: Int = 0,
    var pages: Int = 0,
    var records: MutableList<Records> = mutableListOf(),
) {
    @Parcelize
    data class Records(
        var id: String = "",
        var deviceUserRelId: String = "",
        /** 设备id（心率上报时的 heartRateId） */
        var deviceId: String = "",
        var productId: String = "",
        var productName: String = "",
        /** 1 运动设备 2 健康设备 */
        var productType: Int = 0,
        var modelId: String = "",
        var modelName: String = "",
        var mac: String = "",
        var bluetoothName: String = "",
        var deviceAlias: String = "",
        var cover: String = "",
        var description: String = "",
        var communicationProtocol: Int = 0,
        var communicationType: Int = 0,
        var otaProtocol: Int = 0,
        var versionEigenValue: String = "",
        var firmwareVersion: String = "",
        var isLastVersion: Int = 1,
        var isMerit: Int = 0,
        /** 品牌类型 */
        var brandType: Int = 0,
        var vipType: Int = 0,
        var electrodeType: Int = 1,
        var productManual: String = "",
        var helpCenter: String = "",
        var connecting: Boolean = false,
        /** 是否支持心率控制（设备列表里标“心率教练”） */
        var isHeartRateControl: Boolean = false,
        var uniqueModelIdentify: List<CharacteristicBean>? = null,
        /** Set by the search page when the bind earns a medal; the detail page shows it. */
        var showMedal: Boolean = false,
        /** Serial number of IoT devices (offline training data is queried by it). */
        var snCode: String = "",
        /** 1: the firmware can be upgraded over the air (the device pages read its version). */
        var isOta: Int = 0,
        /** Feature tags shown on the device detail page. */
        var featureDescription: List<FeatureDescription>? = null,
        /** Extra command page of the device (e.g. weight-block calibration) and its entry label. */
        var commandUrl: String = "",
        var commandName: String = "",
        /** Highest resistance level of the device; 0 when unknown. */
        var maxResistance: Int = 0,
    ) : Parcelable {
        @Parcelize
        data class FeatureDescription(
            var desc: String = "",
            var fontColor: String = "",
            var backgroundColor: String = "",
        ) : Parcelable
    }
}
