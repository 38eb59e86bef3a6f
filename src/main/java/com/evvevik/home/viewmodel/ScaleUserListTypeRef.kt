/*
 * Fastjson type token for deserializing a list of ScaleUserBean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean

internal class ScaleUserListTypeRef : TypeReference<List<ScaleUserBean>>()
