/*
 * Wraps the goal-related endpoints, returning each raw response text; homeRepository is an
 * internal getter for the same singleton object.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network

/**
 * 目标相关请求。每个都返回原始响应文本，由 BaseViewModel.request 解析外层和数据
 */
object HomeRepository {

    /** 今日目标 */
    suspend fun getTodayGoal(): String = Network.instance.get("/user/sport_target")

    /** 设置今日目标；值为 null 的键照样发出 */
    @Suppress("UNCHECKED_CAST")
    suspend fun setTodayTarget(map: Map<String, Any?>): String =
        Network.instance.put("/user/sport_target/updateSportTarget", map as Map<String, Any>)

    /** 设置饮水目标 */
    suspend fun setDrinkVolume(map: Map<String, Any>): String =
        Network.instance.post("/user/drink/update-drink-target", map)

    /** 健身目标标签 */
    suspend fun getTargetLabel(): String = Network.instance.get("/user/sport_target/fitness_target")
}

/**
 * Each read returns the HomeRepository object itself, never a new instance.
 */
internal val homeRepository: HomeRepository
    get() = HomeRepository
