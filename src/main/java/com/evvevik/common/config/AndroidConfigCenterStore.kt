/*
 * Loads a config snapshot for an app version from an MMKV cache, falling back to a bundled asset,
 * and saves snapshots under one MMKV key built from the config type and environment string. Only
 * the asset path sets shouldPersist, and that path always resets configVersion to 0.
 */
package com.evvevik.common.config

import android.content.Context

import com.evvevik.common.AppConstant
import com.tencent.mmkv.MMKV

import java.io.BufferedReader

/**
 * 配置中心快照存储实现。
 * 优先读取 MMKV 缓存，对同版本快照直接复用；不同版本时回退到本地 JSON 资源，并强制重置版本号。
 */
class AndroidConfigCenterStore(
    private val context: Context,
    private val configType: ConfigCenterType = ConfigCenterType.APP,
    private val environment: String = "${AppConstant.appEnvironment}|${AppConstant.baseApiUrl}"
) : ConfigCenterStore {
    private val storageKey: String =
        ConfigCenterStartupPolicy.cacheKey(configType.storageKey, environment)

    override fun load(appVersion: Int): ConfigLoadResult {
        val mmkvSnapshot = loadFromMmkv()
        // A cached snapshot is reused only when its appVersion equals the requested one, so a
        // cache written at 120 is ignored when loading 121.
        if (mmkvSnapshot != null && mmkvSnapshot.appVersion == appVersion) {
            return ConfigLoadResult(
                snapshot = mmkvSnapshot,
                shouldPersist = false,
                source = ConfigSnapshotSource.NETWORK
            )
        }

        val assetSnapshot = loadFromAssets(appVersion)
        // An unreadable or missing asset still yields an empty snapshot, so load never returns a
        // null snapshot.
        return ConfigLoadResult(
            snapshot = (assetSnapshot ?: ConfigSnapshot.empty(appVersion))
                .copy(configVersion = 0L, appVersion = appVersion),
            shouldPersist = true,
            source = ConfigSnapshotSource.LOCAL
        )
    }

    override fun save(snapshot: ConfigSnapshot): Boolean {
        return runCatching {
            // Encoding or MMKV failures are caught and reported as false.
            MMKV.defaultMMKV().encode(storageKey, ConfigCenterCodec.encodeSnapshot(snapshot))
        }.getOrDefault(false)
    }

    /**
     * 读取已缓存的配置中心快照。
     */
    private fun loadFromMmkv(): ConfigSnapshot? {
        val cached = MMKV.defaultMMKV().decodeString(storageKey, "")
        return ConfigCenterCodec.decodeSnapshot(cached)
    }

    /**
     * 当缓存不存在或版本不匹配时，从 assets 读取默认快照，保证启动阶段可用。
     * 资源内容不是快照格式或模块为空时，按 sync 响应格式解析。
     */
    private fun loadFromAssets(appVersion: Int): ConfigSnapshot? {
        return try {
            val assetText = context.assets.open(configType.defaultAssetName).bufferedReader().use(BufferedReader::readText)
            val decoded = ConfigCenterCodec.decodeSnapshot(assetText)
            // Asset text without a top-level modules object decodes to no modules, so it is parsed
            // again in the sync response layout.
            val snapshot = if (decoded == null || decoded.modules.isEmpty()) {
                val response = ConfigCenterCodec.decodeSyncResponse(assetText)
                ConfigSnapshot(response.configVersion ?: 0L, appVersion, response.data.orEmpty())
            } else {
                decoded
            }
            snapshot.copy(configVersion = 0L, appVersion = appVersion)
        } catch (_: Throwable) {
            null
        }
    }
}
