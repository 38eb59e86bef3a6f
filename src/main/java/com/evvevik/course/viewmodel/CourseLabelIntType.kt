/*
 * Captures Int as a Type, which the label fallback branch compares against.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseLabelIntType : TypeReference<Int>()
