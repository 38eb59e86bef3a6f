/*
 * Captures the type String as a fastjson TypeReference for deserializing responses.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

class CreatePayInfoStringRefB : TypeReference<String>()
