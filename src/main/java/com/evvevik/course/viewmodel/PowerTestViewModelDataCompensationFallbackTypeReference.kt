/*
 * Captures String for fastjson; the runtime type matches the Result token's.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationFallbackTypeReference : TypeReference<String?>()
