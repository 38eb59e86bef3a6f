/*
 * A fastjson TypeReference that names Long as the target type for parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class AthleticAbilityLongRef : TypeReference<Long>()
