package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.FatBurnBean

// 返回空数据时使用的类型
class LinkBurnRateFallbackTypeRef : TypeReference<FatBurnBean>()
