/*
 * Pairs each failure kind with a numeric code and a resource message, exposed through getKey and
 * getValue.
 */
package com.v.base.annotaion

import com.v.base.R
import com.v.base.VBApplication

enum class VBError(private val code: Int, private val err: String) {

    /**
     * Messages resolve once when the enum loads, so VBApplication.application must already be set.
     */
    UNKNOWN(941000, VBApplication.application.getString(R.string.vb_string_error_941000)),
    PARSE_ERROR(941001, VBApplication.application.getString(R.string.vb_string_error_941001)),
    NETWORK_ERROR(941002, VBApplication.application.getString(R.string.vb_string_error_941002)),
    SSL_ERROR(941003, VBApplication.application.getString(R.string.vb_string_error_941003)),
    TIMEOUT_ERROR(941004, VBApplication.application.getString(R.string.vb_string_error_941004));

    fun getValue(): String = err
    fun getKey(): Int = code

}
