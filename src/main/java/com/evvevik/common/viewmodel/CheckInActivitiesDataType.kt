/*
 * Captures the CheckInActivitiesBean type as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheckInActivitiesBean

class CheckInActivitiesDataType : TypeReference<CheckInActivitiesBean>()
