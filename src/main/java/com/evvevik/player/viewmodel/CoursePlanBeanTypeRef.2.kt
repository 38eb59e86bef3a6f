package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.CoursePlanBean

/**
 * Runtime type for parsing the data text once isJson accepts it.
 */
internal class CoursePlanBeanTypeRef : TypeReference<CoursePlanBean>()
