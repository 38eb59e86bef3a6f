/*
 * Int type token, one candidate in the null-data type comparison.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef4 : TypeReference<Int>()
