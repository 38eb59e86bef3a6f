/*
 * Single-method source of the current time in milliseconds, implementable by lambda.
 */
package com.lanvoria.appcore.foundation.sls.capability

internal fun interface SlsClock {
    fun nowMillis(): Long
}
