/*
 * Fastjson type token whose captured type is plain Boolean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetBannerBeanBooleanType : TypeReference<Boolean>()
