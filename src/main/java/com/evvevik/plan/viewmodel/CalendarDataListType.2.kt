package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.CalendarDataBean

/**
 * Subclass keeps ArrayList<CalendarDataBean> at runtime so fastjson can build the list.
 */
class CalendarDataListType : TypeReference<ArrayList<CalendarDataBean>>()
