/*
 * Network choices a namespace policy offers for downloads: any, or Wi-Fi only.
 */
package com.evvevik.resourcesdk.api.model

enum class ResourceNetworkPolicy {
    ANY,
    WIFI_ONLY,
}
