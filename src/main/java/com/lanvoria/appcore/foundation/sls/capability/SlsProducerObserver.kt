/*
 * A single callback a producer can raise when authorization fails; it carries no details.
 */
package com.lanvoria.appcore.foundation.sls.capability

internal fun interface SlsProducerObserver {
    fun onAuthorizationFailure()
}
