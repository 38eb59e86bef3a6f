/*
 * Captures ArrayList<MedalDetailsBean> for fastjson, the same type that MedalDetailsListTypeRef
 * captures.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.MedalDetailsBean

class MedalDetailsFallbackListTypeRef : TypeReference<ArrayList<MedalDetailsBean>>()
