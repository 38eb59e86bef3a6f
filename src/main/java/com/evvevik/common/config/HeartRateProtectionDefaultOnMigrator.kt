/*
 * Turns heart rate reminder and auto protection on once per account after an app upgrade, keeping
 * its flags in MMKV. onAppStart raises the stored upgrade version to the running version code when
 * that code is higher, then runs the account step, while onAccountReady runs only the account
 * step. The account step acts only in NEW_PROTECTION mode: it repairs the account's local cache,
 * then enables both switches when the account's migrated version is below the upgrade version and
 * records that version so later calls skip it. MigrationStore lets tests replace the MMKV reads
 * and writes.
 */
package com.evvevik.common.config

import android.content.Context
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.HeartRateProtectionSwitchPolicy
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.v.base.utils.vbGetAppVersionCode

/**
 * 心率保护默认开启补推。
 *
 * 启动时若当前 App 版本号大于已记录的升级版本，则更新升级版本。
 * 新心率保护模式下，只要账户迁移标记低于升级版本，就为该账户开启心率提醒与自动保护。
 */
object HeartRateProtectionDefaultOnMigrator {
    private const val KEY_HEART_RATE_PROTECTION_UPGRADE_VERSION =
        "MMKV_HEART_RATE_PROTECTION_UPGRADE_VERSION"
    private const val KEY_HEART_RATE_PROTECTION_REMINDER_PREFIX =
        "MMKV_HEART_RATE_PROTECTION_REMINDER"
    private const val KEY_HEART_RATE_AUTO_PROTECTION_PREFIX =
        "MMKV_HEART_RATE_AUTO_PROTECTION"
    /**
     * Each prefix gets "_" plus the account id appended, so every account has its own keys.
     */
    private const val KEY_HEART_RATE_PROTECTION_USER_MIGRATED_VERSION_PREFIX =
        "MMKV_HEART_RATE_PROTECTION_USER_MIGRATED_VERSION"

    /**
     * Example: stored 0 and version code 120 writes 120; a later start at 120 leaves it unchanged,
     * so accounts already at 120 are skipped.
     */
    fun onAppStart(context: Context) {
        val appVersionCode = context.vbGetAppVersionCode()
        val currentUpgradeVersion = KEY_HEART_RATE_PROTECTION_UPGRADE_VERSION.mmkvGet<Int>(0)
        if (appVersionCode > currentUpgradeVersion) {
            KEY_HEART_RATE_PROTECTION_UPGRADE_VERSION.mmkvSet(appVersionCode)
        }
        applyDefaultOnForCurrentAccount()
    }

    fun onAccountReady() {
        applyDefaultOnForCurrentAccount()
    }

    private fun applyDefaultOnForCurrentAccount() {
        // Other modes return before touching cache or flags, so the account stays pending for a
        // later call in NEW_PROTECTION mode.
        if (HeartRateSafetyModeResolver.resolve() != HeartRateSafetyMode.NEW_PROTECTION) {
            return
        }
        val accountId = currentAccountId()
        HeartRateProtectionSwitchPolicy.repairLocalCache(accountId)
        applyDefaultOnForAccount(accountId)
    }

    private fun applyDefaultOnForAccount(
        accountId: String,
        store: MigrationStore = MmkvMigrationStore,
    ) {
        if (accountId.isBlank()) return
        val upgradeVersion = store.upgradeVersion()
        // Zero means no start has stored a version yet, so nothing is enabled.
        if (upgradeVersion <= 0) return
        // Example: upgrade 120 with migrated 110 enables; migrated 120 skips.
        if (store.userMigratedVersion(accountId) >= upgradeVersion) return
        store.enableProtection(accountId, upgradeVersion)
    }

    private fun currentAccountId(): String {
        return CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
    }

    private fun reminderSettingKey(accountId: String): String {
        return "${KEY_HEART_RATE_PROTECTION_REMINDER_PREFIX}_$accountId"
    }

    private fun autoProtectionSettingKey(accountId: String): String {
        return "${KEY_HEART_RATE_AUTO_PROTECTION_PREFIX}_$accountId"
    }

    private fun userMigratedVersionKey(accountId: String): String {
        return "${KEY_HEART_RATE_PROTECTION_USER_MIGRATED_VERSION_PREFIX}_$accountId"
    }

    internal fun applyDefaultOnForTesting(
        accountId: String,
        store: MigrationStore,
    ) {
        applyDefaultOnForAccount(accountId, store)
    }

    interface MigrationStore {
        fun upgradeVersion(): Int
        fun userMigratedVersion(accountId: String): Int
        fun enableProtection(accountId: String, upgradeVersion: Int)
    }

    // 基于 MMKV 本地存储的迁移状态读写
    private object MmkvMigrationStore : MigrationStore {
        override fun upgradeVersion(): Int {
            return KEY_HEART_RATE_PROTECTION_UPGRADE_VERSION.mmkvGet(0)
        }

        override fun userMigratedVersion(accountId: String): Int {
            return userMigratedVersionKey(accountId).mmkvGet(0)
        }

        /**
         * The migrated marker is written after both switches.
         */
        override fun enableProtection(accountId: String, upgradeVersion: Int) {
            reminderSettingKey(accountId).mmkvSet(true)
            autoProtectionSettingKey(accountId).mmkvSet(true)
            userMigratedVersionKey(accountId).mmkvSet(upgradeVersion)
        }
    }
}
