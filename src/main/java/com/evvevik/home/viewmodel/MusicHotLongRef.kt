/*
 * Captures Long as a type that parseMusicHot's fallback compares against.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class MusicHotLongRef: TypeReference<Long>()
