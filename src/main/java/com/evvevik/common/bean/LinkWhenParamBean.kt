package com.evvevik.common.bean

/**
 *  @Description:   页面code 和 动作code 参数
 */
data class LinkWhenParamBean(val pageCode: String = "",val whenCode: String = "")
