/*
 * File-private type token for PowerTestEnterBean, read from the generic superclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestEnterBean

private class PowerTestEnterResultTypeRef : TypeReference<PowerTestEnterBean>()
