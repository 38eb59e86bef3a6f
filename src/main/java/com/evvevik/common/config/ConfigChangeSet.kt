/*
 * Result of a merge: the new snapshot and the names of modules whose items changed.
 */
package com.evvevik.common.config

data class ConfigChangeSet(
    val snapshot: ConfigSnapshot,
    val changedModules: Set<String>
)
