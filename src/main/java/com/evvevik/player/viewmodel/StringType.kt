/*
 * Gives fastjson a TypeReference whose type argument, read from the generic superclass, is String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()
