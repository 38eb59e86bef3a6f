/*
 * Captures ArrayList<OtherSportsBean> so fastjson knows the list's element type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.OtherSportsBean

class OtherSportsResultTypeRef : TypeReference<ArrayList<OtherSportsBean>>()
