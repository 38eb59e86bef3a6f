/*
 * Fastjson type token holding the plain `Boolean` type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BannerBeanBooleanType: TypeReference<Boolean>()
