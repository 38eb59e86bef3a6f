package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestEnterBean

/**
 * Same captured type as PowerTestEnterTypeRef2, read from the generic superclass.
 */
private class PowerTestEnterTypeRef3 : TypeReference<PowerTestEnterBean>()
