/*
 * Fastjson type token that holds Boolean as a runtime Type value.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AiPlanUpgradeBooleanType:TypeReference<Boolean>()
