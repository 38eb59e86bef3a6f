/*
 * Captures Boolean as a fastjson TypeReference for typed JSON parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean>() {}
