/*
 * Wraps an untyped, nullable data payload with an Int type that defaults to 1 and a link id; the
 * nested classes name fields for link rates and device settings.
 */
package com.evvevik.course.bean

data class PowerTestWebConnectBean (
    var type: Int = 1,
    var data: Any? = null,
    var linkId: String = "",
) {
    data class LinkRate(
        var linkName: String = "",
        var meritRate: Int = 0,
        var linkId: String = "",
    )

    /**
     * Each device value is kept as a String that starts empty.
     */
    data class DeviceData(
        var frequency: String = "",         //测试频率
        var gear: String = "",              //档位
        var proposalFrequency: String = "", //建议改变频率
        var proposalGear: String = ""       //建议档位
    )
}
