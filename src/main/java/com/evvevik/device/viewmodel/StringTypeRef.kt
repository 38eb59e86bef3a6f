package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * class TypeReference for fastjson String
 */
class StringTypeRef: TypeReference<String>()
