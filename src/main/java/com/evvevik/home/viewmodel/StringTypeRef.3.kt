package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Gives the String type as a fastjson Type object.
 */
private val StringTypeRef = object : TypeReference<String>() {}
