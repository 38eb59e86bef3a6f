package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.AdBannerBean

/**
 * Type token for AdBannerBean, the same target as AdBannerResultType.
 */
class AdBannerFallbackType : TypeReference<AdBannerBean>()
