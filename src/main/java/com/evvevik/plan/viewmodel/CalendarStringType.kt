/*
 * Fastjson type token for a plain String, held as a named class.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

internal class CalendarStringType : TypeReference<String>()
