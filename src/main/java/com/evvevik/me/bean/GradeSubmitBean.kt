/*
 * Mutable grade submission; appVersion defaults to the string of
 * CommonApp.instance.vbGetAppVersionCode(), taken when each instance is built.
 */
package com.evvevik.me.bean

import com.evvevik.common.CommonApp
import com.v.base.utils.vbGetAppVersionCode

data class GradeSubmitBean(
    var type: Int,
    var level: Int,
    var star: Int,
    var label: List<String> = emptyList(),
    var otherOpinion: String = "",
    var appVersion: String = CommonApp.instance.vbGetAppVersionCode().toString()
)
