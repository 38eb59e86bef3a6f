/*
 * Type token fastjson uses to parse data into MusicThemeMoreBean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.MusicThemeMoreBean

internal typealias MusicThemeMoreBeanType = TypeReference<MusicThemeMoreBean>
