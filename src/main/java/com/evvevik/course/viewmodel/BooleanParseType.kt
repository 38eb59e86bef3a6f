/*
 * Captures Boolean so fastjson parses JSON response data into a Boolean.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanParseType : TypeReference<Boolean>()
