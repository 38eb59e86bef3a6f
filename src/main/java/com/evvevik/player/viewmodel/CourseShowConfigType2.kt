/*
 * Supplies a TypeReference describing SportsDataBean for fastjson parsing and type matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.SportsDataBean

inline fun courseShowConfigDataType(): TypeReference<SportsDataBean> {
    return object : TypeReference<SportsDataBean>() {}
}
