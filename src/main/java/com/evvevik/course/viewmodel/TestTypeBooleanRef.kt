/*
 * Named fastjson type token that describes a nullable Boolean target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeBooleanRef : TypeReference<Boolean?>()
