/*
 * Merges remotely fetched config modules into a local snapshot. Each remote module is filtered by
 * platform, publish status and app version, then replaces that module in a copy of the map, while
 * modules the server did not send are kept as they were. A module counts as changed when its
 * filtered list differs from the stored one. The new version comes from the caller or from the
 * highest item change version.
 */
package com.evvevik.common.config

import com.alibaba.fastjson.JSON

object ConfigCenterMerge {

    fun merge(
        current: ConfigSnapshot,
        remoteModules: Map<String, List<ConfigItem>>,
        appVersion: Int,
        configVersion: Long?
    ): ConfigChangeSet {
        // With an empty remote map the current snapshot comes back untouched, keeping its own app
        // version rather than the one passed in.
        if (remoteModules.isEmpty()) {
            return ConfigChangeSet(current, emptySet())
        }

        val modules = LinkedHashMap(current.modules)
        val changedModules = linkedSetOf<String>()

        remoteModules.forEach { (moduleName, items) ->
            val filtered = filterAvailableItems(items, appVersion)
            // A module not yet stored compares null against a list, so it is counted as changed
            // even when its filtered list is empty.
            if (modules[moduleName] != filtered) {
                changedModules += moduleName
            }
            modules[moduleName] = filtered
        }

        return ConfigChangeSet(
            snapshot = current.copy(
                configVersion ?: resolveNextVersion(current.configVersion, remoteModules),
                appVersion,
                modules
            ),
            changedModules = changedModules
        )
    }

    fun filterAvailableItems(items: List<ConfigItem>, appVersion: Int): List<ConfigItem> {
        // Sorted by seq (missing seq last); items with equal seq keep their original order.
        return items
            .filter { it.isPublished() && it.matchesCurrentPlatform() && it.isInAppVersion(appVersion) }
            .withIndex()
            .sortedWith(
                compareBy<IndexedValue<ConfigItem>> { it.value.seq ?: Int.MAX_VALUE }
                    .thenBy { it.index }
            )
            .map { it.value }
    }

    /**
     * Example: current 5 with item versions 3 and 8 gives 8; items up to 4 give 5; no items give
     * 5.
     */
    fun resolveNextVersion(currentVersion: Long, remoteModules: Map<String, List<ConfigItem>>): Long {
        return remoteModules.values
            .flatten()
            .map { it.lastChangeVersion }
            .maxOrNull()
            ?.coerceAtLeast(currentVersion)
            ?: currentVersion
    }

    fun hasValidContent(remoteModules: Map<String, List<ConfigItem>>): Boolean {
        return remoteModules.values
            .flatten()
            .all { item ->
                item.content.isBlank() || runCatching {
                    JSON.parse(item.content)
                }.isSuccess
            }
    }

    private fun ConfigItem.isInAppVersion(appVersion: Int): Boolean {
        val min = minAppVersion ?: 0
        val max = maxAppVersion
        // A max of null or 0 means no upper bound, so min 100 with max 0 accepts 100 and every
        // later version.
        return appVersion >= min && (max == null || max == 0 || appVersion <= max)
    }

    /**
     * A missing status counts as 1, which passes.
     */
    private fun ConfigItem.isPublished(): Boolean = (status ?: 1) == 1

    private fun ConfigItem.matchesCurrentPlatform(): Boolean {
        // A missing platform counts as 0, and only 0 or 1 passes.
        val configuredPlatform = platform ?: 0
        return configuredPlatform == 0 || configuredPlatform == 1
    }
}
