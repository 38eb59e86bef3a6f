/*
 * Captures the FamilyVipPackageBean type so fastjson can deserialize into it.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.FamilyVipPackageBean

class FamilyPackageBeanAltType : TypeReference<FamilyVipPackageBean>() {

}
