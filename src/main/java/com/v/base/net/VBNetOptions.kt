/*
 * Collects network settings through a fluent Builder and fixes them into a VBNetOptions when
 * build() runs. build() creates a default OkHttpClient only if none was set. That default reads
 * the log flags and filter URLs at that moment, so setters called after build() have no effect on
 * it. A client passed to setOkHttpClient gets no logging interceptor from these options. The
 * Retrofit builder starts with VBFastJsonConverterFactory and the coroutine call adapter unless it
 * is replaced.
 */
package com.v.base.net

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class VBNetOptions(builder: Builder) {

    //logEnable http日志
    var logEnable = builder.logEnable
    var largeBodyLogEnable = builder.largeBodyLogEnable
    var normalLogFilterUrls = builder.normalLogFilterUrls
    var baseUrl = builder.baseUrl

    //OkHttpClient
    var okHttpClient = builder.okHttpClient!!

    //Retrofit
    var retrofitBuilder = builder.retrofitBuilder

    class Builder {

        internal var logEnable = true

        internal var largeBodyLogEnable = false

        internal var normalLogFilterUrls = emptyList<String>()

        internal var baseUrl: String? = null

        //OkHttpClient
        internal var okHttpClient: OkHttpClient? = null

        //Retrofit
        internal var retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(VBFastJsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())


        /**
         * 创建默认的okhttp
         * @return OkHttpClient
         */
        private fun createDefaultOkHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            //设置默认超时时间
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            // Reads and writes time out after 5 s, while connecting may take 10 s.
            builder.readTimeout(5L, TimeUnit.SECONDS)
            builder.writeTimeout(5L, TimeUnit.SECONDS)

            if (logEnable) {
                // The interceptor receives the current flag and list values, so later setter calls
                // do not reach a client that is already built.
                builder.addInterceptor(VBLogInterceptor(largeBodyLogEnable, normalLogFilterUrls))
            }

            return builder.build()
        }

        fun setLogEnable(logEnable: Boolean): Builder {
            this.logEnable = logEnable
            return this
        }

        fun setLargeBodyLogEnable(largeBodyLogEnable: Boolean): Builder {
            this.largeBodyLogEnable = largeBodyLogEnable
            return this
        }

        fun setNormalLogFilterUrls(urls: List<String>): Builder {
            // Blank entries are dropped, so ("", " ", "/a") keeps only "/a". Each call replaces
            // the earlier list rather than adding to it.
            this.normalLogFilterUrls = urls.filter {
                it.isNotBlank()
            }
            return this
        }

        fun setNormalLogFilterUrls(vararg urls: String): Builder {
            return setNormalLogFilterUrls(urls.toList())
        }

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }


        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder {
            this.okHttpClient = okHttpClient
            return this
        }

        /**
         * A replacement builder loses the default converter and call adapter unless the caller
         * adds them again.
         */
        fun setRetrofitBuilder(retrofitBuilder: Retrofit.Builder): Builder {
            this.retrofitBuilder = retrofitBuilder
            return this
        }


        fun build(): VBNetOptions {
            if (this.okHttpClient == null) {
                this.okHttpClient = createDefaultOkHttpClient()
            }
            return VBNetOptions(this)
        }
    }
}
