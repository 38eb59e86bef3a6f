/*
 * Retrofit service taking the URL on each call and suspending until it returns the raw body as a
 * String; GET and DELETE put the map in the query, POST and PUT send it as the body.
 */
package com.v.base.net

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface VBNetApi {

    /**
     * JvmSuppressWildcards stops Any? values from becoming a wildcard type in the Java signature,
     * which Retrofit rejects.
     */
    @GET
    suspend fun get(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>): String

    @GET
    suspend fun get(@Url url: String): String

    @POST
    suspend fun post(@Url url: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): String

    @POST
    suspend fun post(@Url url: String): String

    @POST
    suspend fun post(@Url url: String, @Body body: RequestBody): String

    @DELETE
    suspend fun delete(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>): String

    @PUT
    suspend fun put(@Url url: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): String
}
