/*
 * Named fastjson type token for nullable Int, the same type as TestTypeIntOtherRef.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeIntegerRef : TypeReference<Int?>()
