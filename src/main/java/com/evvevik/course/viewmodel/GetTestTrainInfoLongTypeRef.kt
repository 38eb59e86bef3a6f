/*
 * Captures Long, seen at runtime as java.lang.Long, for fastjson parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoLongTypeRef : TypeReference<Long>()
