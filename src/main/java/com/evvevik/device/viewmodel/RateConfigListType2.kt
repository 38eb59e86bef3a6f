/*
 * Declares the same ArrayList<RateConfigBean> fastjson type as RateConfigListType, in a separate
 * class.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.RateConfigBean
import java.util.ArrayList

class RateConfigListType2 : TypeReference<ArrayList<RateConfigBean>>()
