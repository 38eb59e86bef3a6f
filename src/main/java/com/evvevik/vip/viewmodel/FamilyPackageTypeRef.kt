/*
 * Captures FamilyVipPackageBean for the second-step parse of response data.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.FamilyVipPackageBean

class FamilyPackageTypeRef : TypeReference<FamilyVipPackageBean>() {

}
