/*
 * Captures Boolean as the fallback target type in uploadUserInfoRequest's conversion chain.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanDataType : TypeReference<Boolean>()
