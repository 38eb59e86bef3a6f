/*
 * Captures Boolean as a fastjson type; the empty body adds no members.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class MallBooleanTypeRef: TypeReference<Boolean>() {}
