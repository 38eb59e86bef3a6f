/*
 * Fastjson type token for parsing JSON into a CheapestBean.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheapestBean

class VipCheapestBeanTypeRef : TypeReference<CheapestBean>()
