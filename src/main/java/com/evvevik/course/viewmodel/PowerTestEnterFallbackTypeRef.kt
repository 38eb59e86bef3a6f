package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestEnterBean

/**
 * Same captured type as PowerTestEnterResultTypeRef, read from the generic superclass.
 */
private class PowerTestEnterFallbackTypeRef : TypeReference<PowerTestEnterBean>()
