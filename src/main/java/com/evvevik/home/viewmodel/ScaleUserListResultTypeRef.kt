/*
 * File-private TypeReference capturing List<ScaleUserBean> as a runtime Type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean

private class ScaleUserListResultTypeRef : TypeReference<List<ScaleUserBean>>()
