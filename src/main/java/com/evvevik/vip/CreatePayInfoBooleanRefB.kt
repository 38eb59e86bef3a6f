/*
 * Captures the type Boolean as a fastjson TypeReference for deserializing responses.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

class CreatePayInfoBooleanRefB : TypeReference<Boolean>()
