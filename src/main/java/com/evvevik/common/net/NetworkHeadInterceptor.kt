/*
 * Adds client headers to every request: a JSON content type, the stored token as Authorization, a
 * User-Agent and the manifest channel name.
 */
package com.evvevik.common.net

import android.os.Build

import com.blankj.utilcode.util.MetaDataUtils
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.PreferenceManager
import com.v.base.utils.vbGetAppVersionCode

import okhttp3.Interceptor
import okhttp3.Response

class NetworkHeadInterceptor :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        //token携带
        requestBuilder.addHeader("Content-Type", "application/json")
        val mUserPreferences = PreferenceManager.getInstance().userPreferences
        val userToken = mUserPreferences?.userToken
        // With no stored token the header is still sent, with an empty value.
        requestBuilder.addHeader("Authorization", userToken ?: "")
        val userAgent = Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL + " " + Build.DEVICE
        // Comma-separated: the version code, then manufacturer, product, model and device joined
        // by spaces, then the SDK level.
        requestBuilder.addHeader("User-Agent", CommonApp.getInstance().vbGetAppVersionCode().toString() + "," + userAgent + "," + Build.VERSION.SDK_INT.toString())
        requestBuilder.addHeader("Channel_Name", MetaDataUtils.getMetaDataInApp("CHANNEL_NAME"))
        return chain.proceed(requestBuilder.build())
    }
}
