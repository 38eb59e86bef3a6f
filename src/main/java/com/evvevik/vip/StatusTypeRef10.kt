/*
 * Long type token, a candidate in the raw-text fallback comparison.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef10 : TypeReference<Long>()
