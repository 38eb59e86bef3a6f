/*
 * Captures DietDataBean as a fastjson TypeReference for typed JSON parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.DietDataBean

class DietDataBeanFallbackTypeRef : TypeReference<DietDataBean>()
