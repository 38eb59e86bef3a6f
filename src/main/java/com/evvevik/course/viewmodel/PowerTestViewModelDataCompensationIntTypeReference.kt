/*
 * Captures Integer for fastjson; the ? is not kept at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationIntTypeReference : TypeReference<Int?>()
