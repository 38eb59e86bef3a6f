/*
 * A second fastjson TypeReference subclass capturing DayDataBean, shaped exactly like
 * DayDataBeanType.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.DayDataBean

class DayDataBeanTypeAlt : TypeReference<DayDataBean>()
