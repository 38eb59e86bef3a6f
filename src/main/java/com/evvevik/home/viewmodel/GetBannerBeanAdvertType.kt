/*
 * Fastjson type token that captures AdvertBean for parsing JSON into that bean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class GetBannerBeanAdvertType : TypeReference<AdvertBean>()
