/*
 * Captures MemberInfoBean's full type for fastjson through a TypeReference subclass.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.MemberInfoBean

class MemberInfoBeanTypeRef : TypeReference<MemberInfoBean>()
