/*
 * Captures ArrayList<TodayPlanNewBean> as a fastjson type token through subclassing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.TodayPlanNewBean

class TodayPlanNewListAltTypeRef : TypeReference<ArrayList<TodayPlanNewBean>>()
