/*
 * Declares a fastjson type token for decoding IotTrainDataBean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.IotTrainDataBean

class IotTrainDataBeanType : TypeReference<IotTrainDataBean>()
