/*
 * Captures String for fastjson; the runtime type matches the Fallback token's.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationResultTypeReference : TypeReference<String?>()
