package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.AdBannerBean

/**
 * Type token for AdBannerBean, the same target as AdBannerType2.
 */
class AdBannerType3 : TypeReference<AdBannerBean>()
