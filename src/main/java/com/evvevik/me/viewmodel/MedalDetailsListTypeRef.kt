/*
 * Captures ArrayList<MedalDetailsBean> so that fastjson keeps the element type when parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.MedalDetailsBean

class MedalDetailsListTypeRef : TypeReference<ArrayList<MedalDetailsBean>>()
