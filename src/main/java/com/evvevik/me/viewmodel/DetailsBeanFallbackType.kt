package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.MyGrowthDetailsBean

/**
 * MyGrowthDetailsBean类型引用（用于回退解析）
 */
class DetailsBeanFallbackType : TypeReference<MyGrowthDetailsBean>()
