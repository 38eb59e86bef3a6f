/*
 * Gives the plain String type as a TypeReference Type for matching in when branches.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeReference : TypeReference<String>()
