/*
 * Gives fastjson a TypeReference whose type argument, read from the generic superclass, is Long.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long>()
