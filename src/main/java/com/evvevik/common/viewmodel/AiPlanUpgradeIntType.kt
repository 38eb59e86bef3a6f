/*
 * Fastjson type token whose type property resolves to the Integer class.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AiPlanUpgradeIntType:TypeReference<Int>()
