package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select Int conversion, with 0 for null.
 */
class IntType : TypeReference<Int>()
