/*
 * Fastjson type token for parsing JSON into a nullable Boolean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AnalysisBooleanTypeRef : TypeReference<Boolean?>()
