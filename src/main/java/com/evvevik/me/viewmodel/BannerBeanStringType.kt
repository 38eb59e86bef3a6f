/*
 * Fastjson type token holding the plain `String` type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BannerBeanStringType: TypeReference<String>()
