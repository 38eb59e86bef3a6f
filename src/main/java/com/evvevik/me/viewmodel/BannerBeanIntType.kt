/*
 * Fastjson type token holding the plain `Int` type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BannerBeanIntType: TypeReference<Int>()
