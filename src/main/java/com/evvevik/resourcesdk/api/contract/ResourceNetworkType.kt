/*
 * Lists the network types that ResourceNetworkStateSource.current can return.
 */
package com.evvevik.resourcesdk.api.contract

enum class ResourceNetworkType {
    NONE,
    CELLULAR,
    WIFI,
}
