package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The captured Type is plain java.lang.String; the ? is not kept.
 */
class StringType : TypeReference<String?>()
