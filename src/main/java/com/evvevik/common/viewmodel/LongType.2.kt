package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Long is captured as boxed java.lang.Long, since generic arguments cannot be primitive.
 */
class LongType : TypeReference<Long >()
