package com.evvevik.vip.bean

/**
 * Carries title, subtitle, image and left/right button fields. All default to empty strings, and
 * only leftButtonContentType can be reassigned.
 */
data class CommonConfigBean(
    val leftButtonContent: String = "",
    var leftButtonContentType: String = "",
    val leftButtonText: String = "",
    val rightButtonContent: String = "",
    val rightButtonContentType: String = "",
    val rightButtonText: String = "",
    val subTitle: String = "",
    val title: String = "",
    val topImage: String = ""
)
