/*
 * Describes one displayed sport metric, whose key and label are fixed and whose value can be
 * changed in place; text sizes default to the normal pair.
 */
package com.evvevik.device.bean

/**
 * 运动指标展示 item
 */
data class DeviceMetricItem(
    val key: String,              // 指标 key
    var value: String,              // 对应数值，如 00:30、10、12.5
    val label: String,              // 对应文案，如 Time/kcal/CM
    val valueTextSizeSp: Float = NORMAL_VALUE_TEXT_SIZE, // 数值字号
    val labelTextSizeSp: Float = NORMAL_LABEL_TEXT_SIZE  // 文字字号
) {
    companion object {
        /**
         * These are the known metric keys, but nothing here forces key to be one of them.
         */
        const val KEY_TIME = "time"
        const val KEY_COUNT = "count"
        const val KEY_SPEED = "speed"
        const val KEY_DISTANCE = "distance"
        const val KEY_CLIMB = "climb"
        const val KEY_KCAL = "kcal"

        const val NORMAL_VALUE_TEXT_SIZE = 30f
        const val NORMAL_LABEL_TEXT_SIZE = 12f
        /**
         * The large pair is used only when passed to the constructor explicitly.
         */
        const val LARGE_VALUE_TEXT_SIZE = 40f
        const val LARGE_LABEL_TEXT_SIZE = 14f
    }
}
