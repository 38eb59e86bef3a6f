/*
 * Declares a Retrofit interface whose methods all take their target through @Url, so one proxy
 * serves any endpoint, with headers and query parameters passed as maps. Every method returns the
 * raw Response<ResponseBody>, so callers handle the status and the body bytes themselves.
 */
package com.lanvoria.appcore.mrknet.adapter

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MRKRetrofitService {
    @GET
    suspend fun get(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Response<ResponseBody>

    @POST
    suspend fun post(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @PUT
    suspend fun put(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @PATCH
    suspend fun patch(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>, @Body body: RequestBody): Response<ResponseBody>

    @HTTP(method = "DELETE", hasBody = false)
    suspend fun delete(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Response<ResponseBody>

    /**
     * Sends a multipart POST with exactly one part.
     */
    @Multipart
    @POST
    suspend fun upload(@Url url: String, @HeaderMap headers: Map<String, String>, @Part file: MultipartBody.Part): Response<ResponseBody>

    @Streaming
    @GET
    suspend fun download(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>
}
