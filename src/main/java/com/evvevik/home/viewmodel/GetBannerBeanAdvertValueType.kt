/*
 * Fastjson type token for AdvertBean, the same captured type as GetBannerBeanAdvertType.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class GetBannerBeanAdvertValueType : TypeReference<AdvertBean>()
