package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean

/**
 * Holds the same generic type as ScaleUserListTypeRef2: List<ScaleUserBean>.
 */
private class ScaleUserListTypeRef3 : TypeReference<List<ScaleUserBean>>()
