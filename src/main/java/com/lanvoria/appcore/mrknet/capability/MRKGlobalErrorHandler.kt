/*
 * Callback contract that receives an MRKApiError through onError and returns nothing.
 */
package com.lanvoria.appcore.mrknet.capability

import com.lanvoria.appcore.mrknet.contract.MRKApiError

interface MRKGlobalErrorHandler {
    fun onError(error: MRKApiError)
}
