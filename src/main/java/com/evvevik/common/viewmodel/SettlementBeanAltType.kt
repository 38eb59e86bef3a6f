/*
 * Fastjson type token for parsing JSON into a SettlementBean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.SettlementBean

class SettlementBeanAltType : TypeReference<SettlementBean>()
