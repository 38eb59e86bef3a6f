/*
 * A second TypeReference subclass for MemberInfoBean, used below as fallback type.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.MemberInfoBean

class MemberInfoBeanTypeRefAlt : TypeReference<MemberInfoBean>()
