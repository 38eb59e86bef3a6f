/*
 * Fastjson type token capturing the Boolean type for parsing or comparison.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class DevicePropertyBooleanType:TypeReference<Boolean>() {}
