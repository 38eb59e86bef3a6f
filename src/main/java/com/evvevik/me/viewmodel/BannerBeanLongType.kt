/*
 * Fastjson type token holding the plain `Long` type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BannerBeanLongType: TypeReference<Long>()
