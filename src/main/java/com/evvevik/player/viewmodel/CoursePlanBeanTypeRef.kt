/*
 * Named fastjson type token for decoding JSON into CoursePlanBean objects.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.CoursePlanBean

class CoursePlanBeanTypeRef : TypeReference<CoursePlanBean>()
