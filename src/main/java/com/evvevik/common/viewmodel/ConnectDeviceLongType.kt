/*
 * Fastjson type token for deserializing a nullable Long value.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class ConnectDeviceLongType : TypeReference<Long?>() {}
