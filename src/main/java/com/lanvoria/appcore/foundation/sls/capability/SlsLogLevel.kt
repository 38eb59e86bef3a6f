/*
 * Two severity levels, DEBUG and WARNING, passed to SlsLogger.log.
 */
package com.lanvoria.appcore.foundation.sls.capability

enum class SlsLogLevel {
    DEBUG,
    WARNING,
}
