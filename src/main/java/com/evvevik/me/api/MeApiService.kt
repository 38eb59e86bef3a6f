/*
 * Declares the me module's endpoints for favourites, growth levels and the data center as Retrofit
 * suspend calls that return raw response text, and builds one shared service from them.
 * RetrofitClient passes the interface to Network with AppConstant.baseApiUrl, meService builds it
 * lazily, and apiService reads that same instance. setCollect packs its three arguments into the
 * body map, and heartTabShow drops its argument.
 */
package com.evvevik.me.api

import com.evvevik.common.AppConstant
import com.evvevik.common.net.Network
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service of the me module; every call returns the raw response text, which the view
 * models parse as ApiResponse.
 */
interface MeApiService {

    // ---------------- 收藏 ----------------
    @GET("/user/user-favorite/collect/page")
    suspend fun collectCourse(@Query("current") page: Int, @Query("type") type: Int = 1, @Query("size") size: Int = 10): String

    /**
     * Same path as collectCourse, but here type has no default and comes first, so positional
     * arguments cannot be moved between the two.
     */
    @GET("/user/user-favorite/collect/page")
    suspend fun collectMotion(@Query("type") type: Int, @Query("current") page: Int, @Query("size") size: Int = 10): String

    @POST("/user/user-favorite/collect")
    suspend fun setCollect(@Body body: Map<String, @JvmSuppressWildcards Any>): String

    /** 是否体验过心率课程 */
    @GET("/course/heart-rate-course/is-experienced")
    suspend fun heartTabShow(): String

    // ---------------- 我的成长 ----------------
    @GET("/user/level/list")
    suspend fun getBannerData(): String

    @GET("/user/level/exclusive-group/list")
    suspend fun getRankPrivilegeData(): String

    @GET("/user/user/task")
    suspend fun getUpgradeTaskData(): String

    @GET("/user/level/exclusive/list")
    suspend fun getRankPrivilegeDetailsData(@QueryMap map: Map<String, String>): String

    @GET("/user/level/burn-point-detail")
    suspend fun getMyGrowthDetailsData(@QueryMap map: Map<String, String>): String

    @GET("/user/user-info/v1/info")
    suspend fun getUserData(): String

    // ---------------- 数据中心 ----------------
    @POST("/user/train-detail/v1/training")
    suspend fun getTrainData(@Body body: Map<String, @JvmSuppressWildcards Any>): String

    @POST("/user/train-detail/v1/chart")
    suspend fun getTrainDetailChart(@Body body: Map<String, @JvmSuppressWildcards Any>): String

    @GET("/user/userHealthRecord/getBodyDataOverview")
    suspend fun getBodyData(@QueryMap body: Map<String, @JvmSuppressWildcards Any>): String

    @GET("/user/userHealthRecord/getBodyDataChart")
    suspend fun getBodyChartData(@QueryMap body: Map<String, @JvmSuppressWildcards Any>): String

    @GET("/user/train-detail/v1/user-bind-equipment")
    suspend fun getEquipmentList(): String

    @GET("/app/scale/listHealthData")
    suspend fun getHealthBean(@Query("version") version: String): String

    /**
     * The query string is part of the path itself, so this call always asks for the same ad
     * position and takes no arguments.
     */
    @GET("/app/AppAdvertisingController/getAdvert?channel=lanvoria_app&positionCode=train_center_bodyScale_click")
    suspend fun getAdvert(): String

    @GET("/user/train-detail/v1/has-read")
    suspend fun getDataCenterDot(): String

    @POST("/user/train-detail/v1/clean-read")
    suspend fun clearCenterDot(): String
}

/**
 * Builds Retrofit services on the app's network stack against the current API host.
 */
object RetrofitClient {
    fun <T> createApi(service: Class<T>): T = Network.instance.getApi(service, AppConstant.baseApiUrl)
}

/** 收藏 / 取消收藏 (operation 0 收藏) */
suspend fun MeApiService.setCollect(id: String, type: String, operation: Int): String =
    setCollect(mapOf("resourceId" to id, "operation" to operation, "type" to type))

/** The argument is not sent; the server answers for the signed-in user. */
suspend fun MeApiService.heartTabShow(@Suppress("UNUSED_PARAMETER") from: String): String = heartTabShow()

/**
 * by lazy builds the service on first read and, in its default synchronized mode, only once even
 * when threads race; later reads reuse it.
 */
val meService: MeApiService by lazy { RetrofitClient.createApi(MeApiService::class.java) }

/**
 * A getter with no backing field, so it returns the meService instance and never builds a second
 * service.
 */
val apiService: MeApiService get() = meService
