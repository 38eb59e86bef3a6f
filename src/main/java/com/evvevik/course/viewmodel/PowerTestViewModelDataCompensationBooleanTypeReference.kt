/*
 * Captures Boolean for fastjson; the ? is not kept at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationBooleanTypeReference : TypeReference<Boolean?>()
