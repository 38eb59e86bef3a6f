/*
 * Fastjson type token for a plain Boolean, held as a named class.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

internal class CalendarBooleanType : TypeReference<Boolean>()
