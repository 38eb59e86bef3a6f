/*
 * Fastjson type token for parsing JSON into ArrayList<CalendarDataBean> with elements.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.CalendarDataBean

internal class CalendarDataListType : TypeReference<ArrayList<CalendarDataBean>>()
