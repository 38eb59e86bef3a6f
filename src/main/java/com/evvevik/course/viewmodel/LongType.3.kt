package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its Long type selects the long fallback, where null data gives 0L.
 */
class LongType : TypeReference<Long>()
