/*
 * Fastjson type token that captures Int for parsing or type comparison.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class VipIntTypeRef : TypeReference<Int>()
