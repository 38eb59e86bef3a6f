/*
 * Identifies a service by its contract class and an optional qualifier.
 */
package com.lanvoria.appcore.router.capability

data class ServiceKey<T : Any>(
    val contract: Class<T>,
    val qualifier: String? = null,
)
