/*
 * Captures DietDataBean as a fastjson TypeReference so JSON parses into it.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.DietDataBean

class DietDataBeanTypeRef : TypeReference<DietDataBean>()
