/*
 * Fastjson type token for parsing JSON into ArrayList<MedalWallBean>.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.MedalWallBean
import java.lang.reflect.Type

val medalTRef: Type = object : TypeReference<ArrayList<MedalWallBean>>() {}.type
