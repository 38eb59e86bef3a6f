package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean

/**
 * Holds the same generic type as ScaleUserListResultTypeRef: List<ScaleUserBean>.
 */
private class ScaleUserListFallbackTypeRef : TypeReference<List<ScaleUserBean>>()
