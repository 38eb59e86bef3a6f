/*
 * Receives a server version parsed as a non-negative integer from a registered header.
 */
package com.evvevik.resourcesdk.api

fun interface ResourceVersionHintListener {
    fun onVersionHint(serverVersion: Long)
}
