/*
 * Keeps services in a concurrent map keyed by the contract's class name plus qualifier, allowing
 * one service per such pair; register checks the service's type and resolve casts it back.
 */
package com.lanvoria.appcore.router.capability

import java.util.concurrent.ConcurrentHashMap

/** Thread-safe service registry keyed by contract name and qualifier. */
class DefaultServiceRegistry : ServiceRegistry {

    private val services = ConcurrentHashMap<Key, Any>()

    override fun <T : Any> register(key: ServiceKey<T>, service: T): Boolean {
        require(key.contract.isInstance(service)) {
            "Service does not implement ${key.contract.name}"
        }
        // putIfAbsent keeps the first registration: a duplicate key returns false and leaves the
        // stored service in place.
        return services.putIfAbsent(Key(key.contract.name, key.qualifier), service) == null
    }

    override fun <T : Any> resolve(key: ServiceKey<T>): T? {
        val stored = services[Key(key.contract.name, key.qualifier)] ?: return null
        // Keys hold only the class name, so a stored value that is not an instance of this
        // contract class yields null instead of a cast failure.
        return key.contract.takeIf { it.isInstance(stored) }?.cast(stored)
    }

    override fun unregister(key: ServiceKey<*>) {
        services.remove(Key(key.contract.name, key.qualifier))
    }

    override fun clear() {
        services.clear()
    }

    private data class Key(
        val contractName: String,
        val qualifier: String?,
    )
}
