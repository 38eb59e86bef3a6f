/*
 * Factories for the OkHttp disk cache and the interceptors used with it. The online interceptor
 * replaces the server's caching headers.
 */
package com.evvevik.common.net

import com.evvevik.common.CommonApp

import java.io.File

import okhttp3.Cache
import okhttp3.Interceptor

fun provideCache(): Cache ? {
    var cache :  Cache ? = null
    try {
        // A 10 MiB cache in the app cache directory. If creating it throws, null is returned.
        cache = Cache( File(CommonApp.getInstance().cacheDir, "http-cache"),10 * 1024 * 1024 )
    } catch (e: Exception) {

    }
    return cache

}

/**
 *  * 是我们在线设置的缓存拦截器

 */
fun provideCacheInterceptor(): Interceptor = Interceptor { chain ->
    val response = chain.proceed(chain.request())
    // max-age counts seconds, so a response counts as fresh for 20 s.
    val cacheControl = 20

    response.newBuilder()
        .removeHeader("Pragma") //这里的含义是清除头里面所有对缓存的设置，由我们自己定义
        .removeHeader("Cache-Control")
        .header("Cache-Control", "public, max-age=$cacheControl")
        .build()
}

/**
 *  * 是我们离线的时候设置的缓存拦截器

 */
fun provideOfflineCacheInterceptor(): Interceptor = Interceptor { chain ->
    val request = chain.request()

    chain.proceed(request)

}
