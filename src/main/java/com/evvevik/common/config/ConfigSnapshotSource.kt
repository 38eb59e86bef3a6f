/*
 * Marks whether a snapshot was loaded locally or from network, with a tracking string.
 */
package com.evvevik.common.config

//配置快照来源（本地 / 网络）
enum class ConfigSnapshotSource(
    val trackValue: String
) {
    LOCAL("local"),
    NETWORK("network")
}
