package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceSearchBean

/**
 * Anonymous-subclass capture of DeviceSearchBean as a runtime Type for fastjson.
 */
class SearchMrkHeartResultType : TypeReference<DeviceSearchBean>() {}
