/*
 * Registers, looks up and removes services by ServiceKey; resolve may return null.
 */
package com.lanvoria.appcore.router.capability

interface ServiceRegistry {
    fun <T : Any> register(key: ServiceKey<T>, service: T): Boolean
    fun <T : Any> resolve(key: ServiceKey<T>): T?
    fun unregister(key: ServiceKey<*>)
    fun clear()
}
