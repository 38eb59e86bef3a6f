/*
 * Fastjson type token for Int, compared against dataType in the course-detail fallback.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class IntegerTypeReference : TypeReference<Int>()
