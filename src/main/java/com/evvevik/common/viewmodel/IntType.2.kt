package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Int as a type argument is seen through reflection as java.lang.Integer.
 */
class IntType : TypeReference<Int>()
