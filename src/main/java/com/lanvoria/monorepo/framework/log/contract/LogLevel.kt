package com.lanvoria.monorepo.framework.log.contract

enum class LogLevel(val rawValue: String) {
    DEBUG("debug"),
    INFO("info"),
    WARN("warn"),
    ERROR("error");

    /**
     * Ranks follow declaration order, so comparing them orders severity. Keep this in step when
     * adding levels.
     */
    val rank: Int get() = when (this) {
        DEBUG -> 0; INFO -> 1; WARN -> 2; ERROR -> 3
    }

    /**
     * Parse a level from its canonical [rawValue] (`"debug"|"info"|"warn"|"error"`).
     * Aliases are also accepted:
     *  - `"verbose"` maps to DEBUG
     *  - `"fatal"` maps to ERROR
     * Returns `null` for anything unknown.
     */
    companion object {
        /**
         * Matching is case-sensitive, so "DEBUG" or "Info" returns null.
         */
        fun fromRaw(value: String): LogLevel? = when (value) {
            "verbose" -> DEBUG
            "fatal" -> ERROR
            else -> values().firstOrNull { it.rawValue == value }
        }
    }
}
