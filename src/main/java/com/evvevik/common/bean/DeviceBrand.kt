/*
 * Lists phone brands, each paired with a lowercase string key, plus UNKNOWN.
 */
package com.evvevik.common.bean

enum class DeviceBrand(val value: String) {
    HUAWEI("huawei"),
    HONOR("honor"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    MEIZU("meizu"),
    SAMSUNG("samsung"),
    UNKNOWN("unknown")
}
