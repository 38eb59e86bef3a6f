/*
 * Captures VideoDetailsBean as a fastjson TypeReference, the same type that
 * GetDataVideoDetailsAltType captures.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoDetailsBean

class GetDataVideoDetailsType: TypeReference<VideoDetailsBean>()
