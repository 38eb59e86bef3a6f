package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Subclassing TypeReference keeps String? available as a runtime Type for comparison.
 */
class UserStatusLevelsStringType : TypeReference<String?>()
