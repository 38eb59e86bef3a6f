/*
 * Captures the type Long as a fastjson TypeReference for deserializing responses.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference

class CreatePayInfoLongRefB : TypeReference<Long>()
