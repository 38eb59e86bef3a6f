/*
 * Fastjson type token for `AdvertBean`, matching the one in `BannerBeanFallbackType`.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class BannerBeanResultType : TypeReference<AdvertBean>()
