/*
 * Holds one switch for default sanitizing rules, on by default.
 */
package com.lanvoria.monorepo.framework.log.contract

data class SanitizeConfig(
    val enableDefaultRules: Boolean = true,
)
