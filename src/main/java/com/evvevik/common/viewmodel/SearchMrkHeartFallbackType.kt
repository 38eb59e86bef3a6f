package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceSearchBean

/**
 * Captures DeviceSearchBean as a Type, identical to SearchMrkHeartResultType's argument.
 */
class SearchMrkHeartFallbackType : TypeReference<DeviceSearchBean>() {}
