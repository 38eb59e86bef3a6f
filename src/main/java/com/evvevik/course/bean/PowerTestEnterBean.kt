/*
 * Carries ids, a status and a Step list as a Parcelable whose code @Parcelize generates; only
 * equ_id and deviceId can be reassigned.
 */
package com.evvevik.course.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PowerTestEnterBean(
    val id: String = "",
    var equ_id: String = "",
    val status: String = "",
    var deviceId: String = "", //当前设备id
    val step: List<Step> = emptyList()
): Parcelable {

    /**
     * Step must also be Parcelable because the outer class parcels its step list.
     */
    @Parcelize
    data class Step(

        val bizId: String = "",
        val bizType: String = ""
    ) :Parcelable
}
