/*
 * Subclassing TypeReference keeps Boolean readable at runtime for fastjson parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoBooleanTypeRef : TypeReference<Boolean>()
