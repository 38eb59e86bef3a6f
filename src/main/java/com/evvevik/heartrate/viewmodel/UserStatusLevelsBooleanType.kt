/*
 * Captures the Boolean type as a fastjson TypeReference for parsing data.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

internal class UserStatusLevelsBooleanType : TypeReference<Boolean>()
