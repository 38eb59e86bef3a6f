/*
 * Captures Long as a Type, which the label fallback branch compares against.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseLabelLongType : TypeReference<Long>()
