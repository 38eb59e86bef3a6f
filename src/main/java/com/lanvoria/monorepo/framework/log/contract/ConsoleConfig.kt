/*
 * Console output settings, enabled by default with a DEBUG minimum level.
 */
package com.lanvoria.monorepo.framework.log.contract

data class ConsoleConfig(
    val enabled: Boolean = true,
    val minimumLevel: LogLevel = LogLevel.DEBUG
)
