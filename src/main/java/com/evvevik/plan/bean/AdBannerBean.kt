/*
 * Data holder for one ad position and the banner adverts placed in it.
 */
package com.evvevik.plan.bean

import com.evvevik.common.bean.BannerBean

import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so callers must null-check adverts before
 * iterating.
 */
data class AdBannerBean(
    val id: String? = null,
    val channel: String? = null,
    val positionName: String? = null,
    val positionCode: String? = null,
    val layout: String? = null,
    val diagramUrl: String? = null,
    val extParams: String? = null,
    val remark: String? = null,
    val adverts: ArrayList<BannerBean>? = null
)
