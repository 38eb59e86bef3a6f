/*
 * Base class whose subclasses shape the OkHttp and Retrofit builders through two abstract hooks.
 * getApi binds a base URL and returns the service proxy, building a new client and Retrofit
 * instance on every call.
 */
package com.v.base.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class VBNetwork {

    /**
     * create api
     *
     * @param serviceClass
     * @param baseUrl
     * @param T
     * @return
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .run {
                    // The builder returned by the hook is the one that gets built, so a subclass
                    // may return a different builder.
                    setRetrofitBuilder(this).build().create(serviceClass)
                }
    }

    private val okHttpClient: OkHttpClient
        get() {
            return setHttpClientBuilder(OkHttpClient.Builder()).build()
        }


    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
