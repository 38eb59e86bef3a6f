/*
 * Fastjson type token capturing the Int type for parsing or comparison.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class DevicePropertyIntType:TypeReference<Int>() {}
