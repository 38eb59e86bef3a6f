/*
 * Keeps the ArrayList<UpgradeTaskBean> generic type at runtime for fastjson parsing of task lists.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.UpgradeTaskBean

import java.util.ArrayList

class UpgradeTaskListType : TypeReference<ArrayList<UpgradeTaskBean>>() {}
