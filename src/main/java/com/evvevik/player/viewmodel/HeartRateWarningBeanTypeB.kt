/*
 * Another fastjson type token capturing HeartRateWarningBean as a reflective Type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.HeartRateWarningBean

class HeartRateWarningBeanTypeB : TypeReference<HeartRateWarningBean>()
