/*
 * Fastjson type token capturing the String type for parsing or comparison.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class DevicePropertyStringType:TypeReference<String>() {}
