/*
 * Formats a kilogram weight for display in the chosen unit.
 */
package com.norveto.ppscale.util

import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.vo.PPScaleDefine
import java.util.Locale

/**
 * 重量显示
 */
object PPUtil {
    private const val KG_TO_LB = 2.2046226

    /**
     * 按单位与精度格式化重量: 精度 0.005kg 的秤保留两位小数, 其余一位
     * @param accuracyType PPScaleDefine.PPDeviceAccuracyType 的 type
     */
    @JvmStatic
    fun getWeightValueD(unit: PPUnitType?, weightKg: Double, accuracyType: Int): String {
        // A null unit falls through to kilograms.
        val value = when (unit) {
            PPUnitType.Unit_LB -> weightKg * KG_TO_LB
            // The jin value is the kilogram value times 2.
            PPUnitType.Unit_JIN -> weightKg * 2
            else -> weightKg
        }
        // For example, 70 kg in LB is 154.323582. Accuracy type 2 (Point005) gives "154.32", and
        // any other type gives "154.3".
        val digits = if (accuracyType == PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type) 2 else 1
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.${digits}f", value)
    }
}
