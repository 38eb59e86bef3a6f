/*
 * Maps any Throwable raised by a request to a VBAppException that carries a VBError category, so
 * callers handle only one exception type.
 */
package com.v.base.net

import com.alibaba.fastjson.JSONException
import com.v.base.annotaion.VBError
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * 把请求中抛出的异常统一转换为 VBAppException
 */
object VBExceptionHandle {

    @JvmStatic
    fun handleException(e: Throwable?): VBAppException {
        // Branches are checked from top to bottom. An existing VBAppException is returned as it
        // is, so handling an already mapped error again does not wrap it twice. A null input still
        // yields an UNKNOWN exception with no cause.
        return when (e) {
            null -> VBAppException(VBError.UNKNOWN, null)
            is VBAppException -> e
            is HttpException -> VBAppException(VBError.NETWORK_ERROR, e)
            is JSONException, is ParseException -> VBAppException(VBError.PARSE_ERROR, e)
            is ConnectException, is UnknownHostException -> VBAppException(VBError.NETWORK_ERROR, e)
            is SSLException -> VBAppException(VBError.SSL_ERROR, e)
            is SocketTimeoutException -> VBAppException(VBError.TIMEOUT_ERROR, e)
            else -> VBAppException(VBError.UNKNOWN, e)
        }
    }
}
