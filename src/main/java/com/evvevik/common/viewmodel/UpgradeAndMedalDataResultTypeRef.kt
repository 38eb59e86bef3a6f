/*
 * A Fastjson type token for deserializing a list of UpgradeAndMedalBean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UpgradeAndMedalBean

class UpgradeAndMedalDataResultTypeRef : TypeReference<ArrayList<UpgradeAndMedalBean>>()
