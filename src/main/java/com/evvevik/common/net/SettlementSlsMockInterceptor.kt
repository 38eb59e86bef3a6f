/*
 * Passes every request on to the chain unchanged and returns its response.
 */
package com.evvevik.common.net

import okhttp3.Interceptor
import okhttp3.Response

class SettlementSlsMockInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    return chain.proceed(chain.request())
  }

}
