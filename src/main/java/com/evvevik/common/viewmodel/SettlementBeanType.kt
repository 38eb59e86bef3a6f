/*
 * Another Fastjson type token for SettlementBean, declared the same as SettlementBeanAltType.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.SettlementBean

class SettlementBeanType : TypeReference<SettlementBean>()
