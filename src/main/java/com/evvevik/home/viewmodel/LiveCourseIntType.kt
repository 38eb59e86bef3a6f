/*
 * Captures the Int type as a fastjson TypeReference for parsing or type comparison.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class LiveCourseIntType : TypeReference<Int>()
