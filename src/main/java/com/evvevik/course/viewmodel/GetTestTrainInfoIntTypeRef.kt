/*
 * Captures Int, seen at runtime as java.lang.Integer, for fastjson parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoIntTypeRef : TypeReference<Int>()
