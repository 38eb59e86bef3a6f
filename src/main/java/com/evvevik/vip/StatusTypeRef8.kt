/*
 * Boolean type token that selects how the raw data text converts.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef8 : TypeReference<Boolean>()
