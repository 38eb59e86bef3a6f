/*
 * Captures java.lang.Long for fastjson; the ? is not kept at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationLongTypeReference : TypeReference<Long?>()
