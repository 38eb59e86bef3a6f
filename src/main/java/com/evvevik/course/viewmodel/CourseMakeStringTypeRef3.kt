/*
 * Captures the String type as a TypeReference for fastjson resolution.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseMakeStringTypeRef3 : TypeReference<String>()
