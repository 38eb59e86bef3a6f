/*
 * Fastjson Boolean type token with the same runtime Type as the other Boolean tokens.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AiPlanUpgradeFallbackBooleanType:TypeReference<Boolean>()
