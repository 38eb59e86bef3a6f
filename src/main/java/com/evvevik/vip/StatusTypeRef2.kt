/*
 * Boolean type token used to parse JSON data into Boolean.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

internal class StatusTypeRef2 : TypeReference<Boolean>()
