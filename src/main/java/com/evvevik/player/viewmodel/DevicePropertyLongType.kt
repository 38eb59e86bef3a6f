/*
 * Fastjson type token capturing the Long type for parsing or comparison.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class DevicePropertyLongType:TypeReference<Long>() {}
