package com.evvevik.home_export.bean

/**
 * 引导页禁止点击拦截判断，true需要禁止点击，false无需禁止点击
 */
data class GuideDisableTouchEvent(val disableTouch: Boolean)
