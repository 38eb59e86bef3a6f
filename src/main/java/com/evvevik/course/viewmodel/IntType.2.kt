package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its Int type selects the integer fallback, where null data gives zero.
 */
class IntType : TypeReference<Int>()
