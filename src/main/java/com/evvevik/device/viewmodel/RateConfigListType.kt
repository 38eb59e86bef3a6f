/*
 * Carries ArrayList<RateConfigBean> as a fastjson type so list elements parse as RateConfigBean.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.RateConfigBean
import java.util.ArrayList

class RateConfigListType : TypeReference<ArrayList<RateConfigBean>>()
