package com.evvevik.vip


/**
 * A relative path without scheme or host, the same form as VIP_BENEFIT_URL.
 */
const val NOT_VIP_BENEFIT_URL: String = "vip/no-vip.png" //首页权益说明图片URL


const val VIP_BENEFIT_URL: String = "vip/vip.png" //首页权益说明图片URL
