/*
 * Fastjson type token for a plain Int, held as a named class.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

internal class CalendarIntType : TypeReference<Int>()
