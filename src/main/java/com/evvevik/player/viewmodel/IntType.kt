/*
 * Gives fastjson a TypeReference whose type argument, read from the generic superclass, is Int.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int>()
