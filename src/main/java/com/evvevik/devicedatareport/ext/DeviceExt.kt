/*
 * Maps a device type code string to its Chinese display name by exact string match.
 */
package com.evvevik.devicedatareport.ext

fun String.getDeviceName(): String {
    // Unmatched codes, including padded forms like "01", get the generic name.
    return when (this) {
        "1" -> "动感单车"
        "2" -> "跑步机"
        "5" -> "划船机"
        "6" -> "椭圆机"
        "9" -> "筋膜枪"
        "10" -> "跳绳"
        "11" -> "力量站"
        "21" -> "呼啦圈"
        "27" -> "飞力士棒"
        "100" -> "心率带"
        else -> "设备"
    }
}
