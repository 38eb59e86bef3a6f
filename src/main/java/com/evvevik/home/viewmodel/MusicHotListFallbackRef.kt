/*
 * Captures ArrayList<MusicHotBean> so fastjson can build the list's elements as MusicHotBean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.MusicHotBean

class MusicHotListFallbackRef: TypeReference<ArrayList<MusicHotBean>>()
