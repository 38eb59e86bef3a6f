/*
 * Exposes the Int type as a fastjson TypeReference for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class HomeViewModelGetTopPicBeanInlinedRequestDefault1_1_5 :
    TypeReference<Int?>()
