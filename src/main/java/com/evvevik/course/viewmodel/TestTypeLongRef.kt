/*
 * Named fastjson type token describing a non-null Long target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeLongRef : TypeReference<Long>()
