/*
 * Fastjson type token whose captured type, returned by getType(), is CoursePlanBean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.CoursePlanBean

class CoursePlanBeanFallbackTypeRef : TypeReference<CoursePlanBean>()
