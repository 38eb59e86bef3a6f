/*
 * Holds the same runtime ArrayList<UpgradeTaskBean> type, used as the target type of the fallback
 * conversion.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.UpgradeTaskBean

import java.util.ArrayList

class UpgradeTaskListTypeAlt : TypeReference<ArrayList<UpgradeTaskBean>>() {}
