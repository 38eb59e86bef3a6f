/*
 * Functional interface returning nullable text for a namespace and key, so a lambda can implement
 * it.
 */
package com.evvevik.heartrate.api

fun interface HeartRateConfigProvider {
    fun getContent(namespace: String, key: String): String?
}
