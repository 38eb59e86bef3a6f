/*
 * Fastjson type token for a plain Long, held as a named class.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

internal class CalendarLongType : TypeReference<Long>()
