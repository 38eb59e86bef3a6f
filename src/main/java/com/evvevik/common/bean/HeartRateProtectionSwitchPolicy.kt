/*
 * Enforces the rule that automatic protection is on only while the reminder is on. Each normalize
 * overload returns its argument unchanged when it already follows the rule. Otherwise it returns a
 * copy with auto set to false. repairLocalCache applies the same rule to the per-account switches
 * stored in MMKV. For example, remind=false with auto=true becomes auto=false, and any other pair
 * is left as it is.
 */
package com.evvevik.common.bean

import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet

object HeartRateProtectionSwitchPolicy {

    fun normalize(bean: HeartRateProtectionSettingsBean): HeartRateProtectionSettingsBean {
        val normalizedAuto = normalizeAuto(
            remind = bean.heartRateProtectionRemind,
            auto = bean.heartRateProtectionAuto
        )
        return if (normalizedAuto == bean.heartRateProtectionAuto) {
            bean
        } else {
            bean.copy(heartRateProtectionAuto = normalizedAuto)
        }
    }

    fun normalize(request: HeartRateProtectionSettingsRequest): HeartRateProtectionSettingsRequest {
        val normalizedAuto = normalizeAuto(
            remind = request.heartRateProtectionRemind,
            auto = request.heartRateProtectionAuto
        )
        return if (normalizedAuto == request.heartRateProtectionAuto) {
            request
        } else {
            request.copy(heartRateProtectionAuto = normalizedAuto)
        }
    }

    fun repairLocalCache(accountId: String) {
        // A blank account id returns without reading or writing storage.
        if (accountId.isBlank()) return

        val reminderKey = "MMKV_HEART_RATE_PROTECTION_REMINDER_$accountId"
        val autoKey = "MMKV_HEART_RATE_AUTO_PROTECTION_$accountId"

        // Absent keys read as true, matching the bean defaults. A value stored under the key must
        // be a Boolean.
        val heartRateProtectionRemind = mmkvGet(reminderKey, true)
        val heartRateProtectionAuto = mmkvGet(autoKey, true)
        val normalizedAuto = normalizeAuto(heartRateProtectionRemind, heartRateProtectionAuto)

        // Only the remind=false, auto=true case reaches this write, and it stores false.
        if (normalizedAuto != heartRateProtectionAuto) {
            mmkvSet(autoKey, normalizedAuto)
        }
    }

    /**
     * True exactly when normalizeAuto would change auto.
     */
    fun needsRepair(remind: Boolean, auto: Boolean): Boolean {
        return !remind && auto
    }

    // Automatic protection can only be on while the reminder is on
    fun normalizeAuto(
        remind: Boolean,
        auto: Boolean
    ): Boolean {
        return remind && auto
    }
}
