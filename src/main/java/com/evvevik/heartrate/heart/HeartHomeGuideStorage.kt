/*
 * Decides whether the AI heart-rate guide should show, and records that it was entered. It keeps
 * one boolean flag per account in MMKV, keyed by the current user's account ID.
 */
package com.evvevik.heartrate.heart

import com.evvevik.common.CommonApp
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet

/** AI 心率引导是否已进入的状态存储（按账号区分）。 */
object HeartHomeGuideStorage {
    /**
     * Reads the current account's flag, defaulting to false when nothing is stored, then applies
     * the rule below.
     */
    fun shouldShow(isFirstExperience: Boolean): Boolean {
        return shouldShow(isFirstExperience, mmkvGet(storageKey(currentAccountId()), false))
    }

    fun markEntered() {
        mmkvSet(storageKey(currentAccountId()), true)
    }

    private fun currentAccountId(): String = CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId

    /** 规则：首次体验且尚未标记进入过时才展示。 */
    internal fun shouldShow(isFirstExperience: Boolean, hasEnteredGuide: Boolean): Boolean {
        return isFirstExperience && !hasEnteredGuide
    }

    internal fun storageKey(accountId: String): String {
        // Every blank account ID shares the one anonymous flag. For example, account 42 gives
        // MMKV_AI_HEART_GUIDE_ENTERED_42.
        val userKey = accountId.ifBlank { "anonymous" }
        return "MMKV_AI_HEART_GUIDE_ENTERED_$userKey"
    }
}
