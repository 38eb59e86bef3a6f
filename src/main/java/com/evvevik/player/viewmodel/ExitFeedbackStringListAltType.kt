/*
 * Fastjson type token keeping the element type of List<String> at runtime.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ExitFeedbackStringListAltType : TypeReference<List<String>>()
