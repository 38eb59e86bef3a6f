/*
 * A second fastjson CheapestBean type token, declared as its own separate class.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheapestBean

class VipValueCheapestBeanTypeRef : TypeReference<CheapestBean>()
