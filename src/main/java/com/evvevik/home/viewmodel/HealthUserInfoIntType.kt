/*
 * Type token for Int; getType yields java.lang.Integer, not primitive int.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class HealthUserInfoIntType : TypeReference<Int>()
