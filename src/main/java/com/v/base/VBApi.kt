/*
 * Builds one VBNetApi through Retrofit on first use, from VBConfig's network options or default
 * ones. VBConfig.init must run before that first call for its options to count.
 */
package com.v.base

import com.v.base.net.VBNetApi
import com.v.base.net.VBNetOptions

private val netApi: VBNetApi by lazy {
    val options = VBConfig.options.netOptions ?: VBNetOptions.Builder().build()
    // 请求一般传完整地址，baseUrl 只在未配置时补一个占位
    options.retrofitBuilder
        .baseUrl(options.baseUrl ?: "http://localhost/")
        .client(options.okHttpClient)
        .build()
        .create(VBNetApi::class.java)
}

/**
 * 通用接口，按 VBConfig 中的网络配置创建一次
 */
internal fun getApiBase(): VBNetApi = netApi
