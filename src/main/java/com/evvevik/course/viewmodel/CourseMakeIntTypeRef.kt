/*
 * Captures the Int type as a TypeReference for fastjson resolution.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseMakeIntTypeRef : TypeReference<Int>()
