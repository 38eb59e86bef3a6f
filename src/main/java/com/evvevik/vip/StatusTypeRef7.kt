/*
 * Boolean type token; StatusTypeRef3 equals it, so null data gives false.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef7 : TypeReference<Boolean>()
