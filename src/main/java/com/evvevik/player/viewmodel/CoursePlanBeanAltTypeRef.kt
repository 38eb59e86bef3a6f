/*
 * Fastjson type token for CoursePlanBean, used as the fallback conversion target.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.CoursePlanBean

internal class CoursePlanBeanAltTypeRef : TypeReference<CoursePlanBean>()
