/*
 * Enumerates four request body encodings: JSON, form-urlencoded, text and binary.
 */
package com.lanvoria.appcore.mrknet.contract

enum class MRKBodyEncoding {
    JSON,
    FORM_URLENCODED,
    TEXT,
    BINARY,
}
