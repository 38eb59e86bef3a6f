/*
 * Declares the Retrofit endpoints, each taking its full or relative URL per call through @Url
 * instead of a fixed path. The suspend methods return the raw response body as a String for the
 * caller to parse. Only download returns a Call, which leaves running it to the caller.
 */
package com.evvevik.common.net

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NetworkApi {

    @GET
    suspend fun get(@Url url: String?, @QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any?>?): String
    @GET
    suspend fun get(@Url url: String?): String

    /**
     * Post
     */
    @POST
    suspend fun post(@Url url: String?): String

    /**
     * Post
     */
    @POST
    suspend fun post(@Url url: String?, @Body params: RequestBody): String

    /**
     * Put
     */
    @PUT
    suspend fun put(@Url url: String?, @Body params: RequestBody?): String

    /**
     * Delete
     */
    @DELETE
    suspend fun delete(@Url url: String?, @QueryMap paramsMap: Map<String, @JvmSuppressWildcards Any>?): String

    @Multipart
    @POST
    suspend fun uploadFile(@Url path: String, @Part file: MultipartBody.Part): String

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
