/*
 * Loads the remote heart-rate protection config for a scene, either from ConfigSDK under the
 * "heart_rate_protection" group or from a given list of config items. Both load paths find the
 * content string by the scene's itemCode and pass it to parse. parse reads that content as a JSON
 * wrapper, takes its "parameter" string, and reads that string with Gson as the config. A null
 * scene, missing or blank content, a blank parameter, or any parsing exception each give a default
 * HeartRateProtectionRemoteConfig().
 */
package com.evvevik.common.bean

import com.google.gson.Gson
import com.evvevik.common.config.ConfigItem
import com.evvevik.common.config.ConfigSDK
import com.evvevik.common.config.HeartRateProtectionScene

object HeartRateProtectionRemoteConfigReader {
    private val gson = Gson()

    fun load(scene: HeartRateProtectionScene?): HeartRateProtectionRemoteConfig {
        if (scene == null) {
            return HeartRateProtectionRemoteConfig()
        }

        val content = ConfigSDK.instance.getConfigContent(
            "heart_rate_protection",
            scene.itemCode
        )
        return parse(content)
    }

    fun load(
        items: List<ConfigItem>,
        scene: HeartRateProtectionScene?
    ): HeartRateProtectionRemoteConfig {
        if (scene == null) {
            return HeartRateProtectionRemoteConfig()
        }

        // The first item with a matching itemCode wins. No match leaves content null, so parse
        // returns the default.
        val content = items.firstOrNull { it.itemCode == scene.itemCode }?.content
        return parse(content)
    }

    fun parse(content: String?): HeartRateProtectionRemoteConfig {
        if (content.isNullOrBlank()) {
            return HeartRateProtectionRemoteConfig()
        }

        // The actual config is a JSON string nested in the "parameter" field of the content
        return runCatching {
            // Exceptions thrown by either Gson call are caught by runCatching and become the
            // default config.
            val parameter = resolveParameter(content) ?: return@runCatching HeartRateProtectionRemoteConfig()
            gson.fromJson(parameter, HeartRateProtectionRemoteConfig::class.java)
                ?: HeartRateProtectionRemoteConfig()
        }.getOrDefault(HeartRateProtectionRemoteConfig())
    }

    private fun resolveParameter(content: String): String? {
        val wrapper = gson.fromJson(content, HeartRateProtectionContentWrapper::class.java)
        // A blank parameter is treated as absent.
        return wrapper?.parameter?.takeIf { it.isNotBlank() }
    }

    private data class HeartRateProtectionContentWrapper(
        val parameter: String? = null
    )
}
