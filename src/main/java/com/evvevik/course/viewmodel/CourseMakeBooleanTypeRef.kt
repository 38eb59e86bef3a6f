/*
 * Captures the Boolean type as a TypeReference for fastjson resolution.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseMakeBooleanTypeRef : TypeReference<Boolean>()
