/*
 * Carries an error code, a message for display and a separate log text. The first constructor
 * takes code and message directly; the second takes both from a VBError entry and keeps the cause.
 */
package com.v.base.net

import com.v.base.annotaion.VBError

/**
 * 网络/业务异常：errCode 为服务端或 VBError 的错误码，errorMsg 为提示文字，errorLog 为调试信息（出错位置等）
 */
class VBAppException : Exception {

    var errCode: Int
    var errorMsg: String
    var errorLog: String?

    constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
        this.errCode = errCode
        this.errorMsg = error ?: ""
        // Only null falls back to the message: (401, "expired", null) gives errorLog "expired",
        // while an omitted errorLog keeps its default.
        this.errorLog = errorLog ?: this.errorMsg
    }

    constructor(error: VBError, e: Throwable?) : super(e) {
        errCode = error.getKey()
        errorMsg = error.getValue()
        // Null when e is null or has no message.
        errorLog = e?.message
    }
}
