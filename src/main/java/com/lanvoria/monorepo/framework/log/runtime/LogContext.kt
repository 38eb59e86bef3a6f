/*
 * Holds mutable key-value log context. merge overwrites existing keys with the incoming values,
 * and remove ignores keys that are absent.
 */
package com.lanvoria.monorepo.framework.log.runtime

import com.lanvoria.monorepo.framework.log.contract.LogValue

internal data class LogContext(
    val values: MutableMap<String, LogValue> = mutableMapOf(),
) {
    fun merge(other: Map<String, LogValue>) {
        values.putAll(other)
    }

    fun remove(keys: Collection<String>) {
        keys.forEach(values::remove)
    }
}
