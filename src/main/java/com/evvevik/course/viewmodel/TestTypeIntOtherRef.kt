/*
 * Named fastjson type token for nullable Int, the same type as TestTypeIntegerRef.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeIntOtherRef : TypeReference<Int?>()
