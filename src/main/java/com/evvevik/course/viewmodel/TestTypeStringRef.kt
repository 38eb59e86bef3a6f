/*
 * Named fastjson type token describing a non-null String target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class TestTypeStringRef : TypeReference<String>()
