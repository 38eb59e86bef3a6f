/*
 * Captures nullable Long; the levels parser matches against it to choose Long conversion.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class UserStatusLevelsLongType : TypeReference<Long?>()
