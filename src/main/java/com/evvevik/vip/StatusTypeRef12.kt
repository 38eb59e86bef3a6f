/*
 * Boolean type token; StatusTypeRef8 equals it, so this fallback branch matches.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef12 : TypeReference<Boolean>()
