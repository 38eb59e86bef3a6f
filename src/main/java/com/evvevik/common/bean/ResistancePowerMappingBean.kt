/*
 * Pairs one resistance level with its power value; both default to zero.
 */
package com.evvevik.common.bean

data class ResistancePowerMappingBean(
    val resistance: Int = 0,//阻力
    val power: Int = 0,//对应功率
)
