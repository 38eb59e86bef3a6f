/*
 * A fastjson TypeReference that names Int as the target type for parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class AthleticAbilityIntRef : TypeReference<Int>()
