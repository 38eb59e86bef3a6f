/*
 * Type token whose getType gives java.lang.Long, captured through subclassing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerLongType: TypeReference<Long>()
