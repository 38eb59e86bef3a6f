/*
 * Captures ArrayList<MusicHotBean> so fastjson can turn the envelope's data text into beans.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.MusicHotBean

class MusicHotListResultRef: TypeReference<ArrayList<MusicHotBean>>()
