/*
 * Captures AdBannerBean as a fastjson TypeReference for parsing banner data.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.AdBannerBean

class AdBannerResultType : TypeReference<AdBannerBean>()
