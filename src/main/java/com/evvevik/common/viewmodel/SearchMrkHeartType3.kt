package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceSearchBean

/**
 * Captures DeviceSearchBean as a Type, identical to SearchMrkHeartType2's argument.
 */
class SearchMrkHeartType3 : TypeReference<DeviceSearchBean>() {}
