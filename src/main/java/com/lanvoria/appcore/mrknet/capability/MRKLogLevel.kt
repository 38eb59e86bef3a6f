/*
 * Two log severities, DEBUG and ERROR, taken by MRKLogger.log.
 */
package com.lanvoria.appcore.mrknet.capability

enum class MRKLogLevel {
    DEBUG,
    ERROR,
}
