package com.evvevik.vip

/**
 * 家族vip 图片路径
 * */
const val FAMILY_ENTER_URL = "vip/vip-center-family-vip.png"
