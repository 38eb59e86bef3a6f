/*
 * Immutable value for a level's details; every property has a default, so an instance can be built
 * without arguments.
 */
package com.evvevik.me.bean

data class RankPrivilegeDetailsBean(
    val maxBurnPoint: Int = 0,
    val level: Int = 0,
    val name: String = "",
    val exclusiveDataDTO: ExclusiveDataDTO = ExclusiveDataDTO(),
    val minBurnPoint: Int = 0,
    val levelImg: String = ""
){
    /**
     * Backticks let the first property be named with the keyword val.
     */
    data class ExclusiveDataDTO(
        val `val`: String = "",
        val cover: String = "",
        val name: String = ""
    )
}
