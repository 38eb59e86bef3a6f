/*
 * Captures the generic type ArrayList<SportsSettingsBean> so fastjson can resolve it at runtime.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.SportsSettingsBean

class SportsSettingsListTypeB : TypeReference<ArrayList<SportsSettingsBean>>()
