/*
 * Named fastjson type token describing a non-null Int target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeIntRef : TypeReference<Int>()
