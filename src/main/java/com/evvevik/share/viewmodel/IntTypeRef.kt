package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Carries the nullable Int type to fastjson through a TypeReference subclass.
 */
class IntTypeRef : TypeReference<Int?>()
