/*
 * Network configures the shared OkHttp client and Retrofit instance inherited from VBNetwork. Its
 * methods wrap a NetworkApi service bound to AppConstant.baseApiUrl and return each response body
 * as a raw String. The companion lazily builds one Network and, on the first request, the service
 * from it. Map arguments become JSON request bodies for post and put. For get and delete they are
 * passed to the service unchanged.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.JSONObject
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.evvevik.common.AppConstant
import com.v.base.net.VBFastJsonConverterFactory
import com.v.base.net.VBLogInterceptor
import com.v.base.net.VBNetwork
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

class Network : VBNetwork() {

    companion object {
        /**
         * One shared instance, created under a lock so concurrent first calls cannot build two
         * clients.
         */
        // Kotlin callers use both instance and getInstance(); Java calls Companion.getInstance().
        fun getInstance(): Network = instance

        @get:JvmName("instanceValue")
        val instance: Network by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Network() }
        /**
         * The service is created from instance on first use, so the first get, post, put, delete,
         * upload or download call triggers it.
         */
        private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { instance.getApi(NetworkApi::class.java, AppConstant.baseApiUrl) }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they are added, so each sees the
        // request as changed by the ones before it, and VBLogInterceptor comes last.
        builder.addInterceptor(SettlementSlsMockInterceptor())
        builder.addInterceptor(DeviceDetailMockInterceptor())
        builder.addInterceptor(NetworkHeadInterceptor())
        builder.addInterceptor(ResponseHeaderInterceptor())
        builder.addInterceptor(NetworkCurlLogInterceptor())
        builder.addInterceptor(FrameworkTrackNetworkInterceptor())
        builder.addInterceptor(VBLogInterceptor())
        // A connection may take up to 20 seconds, while each read or write waits at most 15
        // seconds.
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(VBFastJsonConverterFactory.create())
        val coroutineCallAdapterFactory = CoroutineCallAdapterFactory()
        builder.addCallAdapterFactory(coroutineCallAdapterFactory)
        return builder
    }

    suspend fun get(url: String, map: Map<String, Any?>? = null): String {
        // Only a null map selects the no-parameter call; an empty map still goes through the map
        // overload.
        return if (map == null) apiService.get(url)
        else apiService.get(url, map)
    }

    suspend fun post(url: String, map: Map<String, Any?>? = null): String {
        return if (map != null) {
            // The map is serialised with fastjson, e.g. mapOf("id" to 1) is sent as {"id":1}; a
            // null map sends the request with no body overload instead.
            val body =
                RequestBody.create(MediaType.parse("application/json"), JSONObject(map).toString())
            apiService.post(url, body)
        } else {
            apiService.post(url)
        }
    }
    // Callers that name the body type (get<String>(...)) get the same text.
    @Suppress("UNCHECKED_CAST")
    @JvmName("getAs")
    suspend fun <T> get(url: String, map: Map<String, Any?>? = null): T = get(url, map) as T

    /**
     * The cast to T is unchecked, so a T other than String fails only where the caller uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("postAs")
    suspend fun <T> post(url: String, map: Map<String, Any?>? = null): T = post(url, map) as T

    suspend fun post(url: String, jsonObject: JSONObject): String {
        // The given JSONObject is sent as its string form without further changes.
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        return apiService.post(url, body)
    }
    suspend fun put(url: String, map: Map<String, Any?>): String {
        // Builds the same application/json body that post builds from a map.
        val body = RequestBody.create(
            MediaType.parse("application/json"), JSONObject(map).toString())
        return apiService.put(url, body)
    }

    /**
     * The map goes to the service as is; its type forbids null values, unlike get and post.
     */
    suspend fun delete(url: String, map: Map<String, Any>): String = apiService.delete(url, map)

    /**
     * 上传文件
     *
     * @param file 要上传的文件
     */
    suspend fun uploadFile(file: File): String {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // If encoding throws, the part is sent with an empty file name.
        var encodeFileName = ""
        try {
            // URL encoding turns "a b.png" into "a+b.png" before it becomes the form-data file
            // name.
            encodeFileName = URLEncoder.encode(file.name, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val body = MultipartBody.Part.createFormData("file", encodeFileName, requestFile)
        // This overload always uploads to the fixed feedback path under the base URL.
        return apiService.uploadFile("/user/feedback/upload-file", body)
    }
    /**
     * Same upload as above, but to a URL the caller chooses.
     */
    suspend fun uploadFile(url: String, file: File): String {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        var encodeFileName = ""
        try {
            encodeFileName = URLEncoder.encode(file.name, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val body  = MultipartBody.Part.createFormData("file", encodeFileName, requestFile)
        return apiService.uploadFile(url, body)
    }

    /**
     * Returns an unexecuted Retrofit Call rather than suspending; the caller must execute or
     * enqueue it and read the body.
     */
    fun download(url: String): Call<ResponseBody> = apiService.download(url)
}
