/*
 * Captures the type Int as a fastjson TypeReference for deserializing responses.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

class CreatePayInfoIntRef : TypeReference<Int>()
