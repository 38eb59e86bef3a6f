/*
 * Captures the String type as a fastjson runtime Type token.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ResultStringTypeReference : TypeReference<String>()
