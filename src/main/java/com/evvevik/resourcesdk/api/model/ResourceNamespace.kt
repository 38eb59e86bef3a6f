/*
 * Wraps a namespace string; an invalid value throws on construction via ResourceIdentifierRules.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceNamespace(val value: String) {
    init {
        ResourceIdentifierRules.requireValid(value, label = "Resource namespace")
    }
}
