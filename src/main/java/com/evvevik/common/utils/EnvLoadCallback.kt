/*
 * Single-method callback that receives a boolean success result.
 */
package com.evvevik.common.utils

interface EnvLoadCallback {
    fun onResult(success: Boolean)
}
