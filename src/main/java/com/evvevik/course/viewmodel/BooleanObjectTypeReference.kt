/*
 * Fastjson type token capturing a nullable Boolean as a reusable class.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanObjectTypeReference : TypeReference<Boolean?>()
