/*
 * Captures String as a fastjson type token through its generic superclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoStringTypeRef : TypeReference<String>()
