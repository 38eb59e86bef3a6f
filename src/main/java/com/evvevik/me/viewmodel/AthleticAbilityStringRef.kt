/*
 * A fastjson TypeReference that names String as the target type for parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class AthleticAbilityStringRef : TypeReference<String>()
