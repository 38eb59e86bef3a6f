/*
 * Fastjson type token that captures Long for parsing or type comparison.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class VipLongTypeRef : TypeReference<Long>()
