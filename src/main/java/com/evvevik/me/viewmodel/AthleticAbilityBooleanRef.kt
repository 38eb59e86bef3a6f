/*
 * A fastjson TypeReference that names Boolean as the target type for parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class AthleticAbilityBooleanRef : TypeReference<Boolean>()
