/*
 * Fastjson type token whose captured type is `AdvertBean`.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class BannerBeanFallbackType : TypeReference<AdvertBean>()
