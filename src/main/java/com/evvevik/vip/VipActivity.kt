package com.evvevik.vip

/**
 * 家族vip 图片路径
 * */
const val FAMILY_ENTER_URL = "vip/vip-center-family-vip.png"

/**
 * The VIP center under its router path "VipActivity" (RouterConstant.RouterVIPActivity): the same
 * screen as [VipNewActivity], the VIP page of the routed "type".
 */
class VipActivity : VipNewActivity()
