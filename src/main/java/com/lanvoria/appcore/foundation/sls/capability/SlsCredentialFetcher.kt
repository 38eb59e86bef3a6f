/*
 * Single-method fetch returning an optional string; implementations decide what null means.
 */
package com.lanvoria.appcore.foundation.sls.capability

fun interface SlsCredentialFetcher {
    fun fetch(): String?
}
