/*
 * Fastjson type token for Boolean, compared against dataType in the course-detail fallback.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class BooleanTypeReference : TypeReference<Boolean>()
