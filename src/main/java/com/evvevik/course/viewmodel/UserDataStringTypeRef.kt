/*
 * Captures the String type as a fastjson TypeReference for parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UserDataStringTypeRef : TypeReference<String>()
