/*
 * Three ways to read a response; requests default to ENVELOPE.
 */
package com.lanvoria.appcore.mrknet.contract

enum class MRKResponseMode {
    ENVELOPE,
    RAW_JSON,
    RAW_STRING,
}
