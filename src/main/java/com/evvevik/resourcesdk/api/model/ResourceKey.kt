/*
 * Names a resource within a namespace; an invalid id throws on construction.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceKey(val namespace: ResourceNamespace, val resourceId: String) {
    init {
        ResourceIdentifierRules.requireValid(resourceId, label = "Resource id")
    }
}
