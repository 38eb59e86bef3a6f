/*
 * Fastjson type token for parsing JSON into a nullable String.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AnalysisStringDataTypeRef : TypeReference<String?>()
