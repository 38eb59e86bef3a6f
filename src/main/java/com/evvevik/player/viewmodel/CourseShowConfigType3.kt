/*
 * Supplies a second TypeReference describing SportsDataBean for fastjson parsing and matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.SportsDataBean

inline fun courseShowConfigFallbackDataType(): TypeReference<SportsDataBean> {
    return object : TypeReference<SportsDataBean>() {}
}
