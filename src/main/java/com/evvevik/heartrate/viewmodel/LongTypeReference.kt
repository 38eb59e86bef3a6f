/*
 * Fastjson type token for Long, compared against dataType in the course-detail fallback.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class LongTypeReference : TypeReference<Long>()
