/*
 * Boolean type token compared against candidates when response data is null.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef3 : TypeReference<Boolean>()
