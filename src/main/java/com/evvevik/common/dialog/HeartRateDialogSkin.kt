package com.evvevik.common.dialog

/**
 * 心率弹窗皮肤样式
 */
enum class HeartRateDialogSkin {
    /**
     * Declaration order fixes ordinals: LIGHT is 0, DARK is 1.
     */
    LIGHT, // 亮色皮肤
    DARK   // 暗色皮肤
}
