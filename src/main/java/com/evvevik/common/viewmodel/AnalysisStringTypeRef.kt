/*
 * Fastjson type token for a nullable String, the same type as AnalysisStringDataTypeRef.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AnalysisStringTypeRef : TypeReference<String?>()
