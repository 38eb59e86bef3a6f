package com.evvevik.common.bean

/**
 * Flags are Int, not Boolean, and default to 0.
 */
data class HeartRateWarningBean(
    var isOpen: Int = 0, // 是否启用
    var isPopup: Int = 0,  // 是否弹窗提示
    var threshold: Int = 0, // 阈值
    var userId: String = "" // 用户id
) {

}
