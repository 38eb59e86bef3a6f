package com.evvevik.heartrate.api

/** 由宿主托管的传输层，用于上传原始心率样本。 */
interface HeartRateUploadGateway {
    /**
     * 上传一次原始心率测量值。
     *
     * @param rate 心率数值。
     * @param source 数据来源。
     * @param deviceId 设备 ID。
     * @param battery 电池信息。
     * @param bluetoothName 蓝牙名称。
     * @param sourceId 来源 ID。
     */
    fun uploadHeartRate(
        rate: Int,
        source: String?,
        deviceId: String?,
        battery: String?,
        bluetoothName: String?,
        sourceId: String?
    )
}
