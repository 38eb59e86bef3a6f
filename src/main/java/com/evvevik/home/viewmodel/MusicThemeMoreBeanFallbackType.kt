/*
 * Target type token that the parser's fallback branch compares against.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.MusicThemeMoreBean

internal typealias MusicThemeMoreBeanFallbackType =
        TypeReference<MusicThemeMoreBean>
