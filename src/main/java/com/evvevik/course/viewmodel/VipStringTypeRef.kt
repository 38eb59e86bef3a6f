/*
 * Fastjson type token that captures String for parsing or type comparison.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class VipStringTypeRef : TypeReference<String>()
