/*
 * Captures the full generic type VideoPlayerGradientBean for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoPlayerGradientBean

class GradientBeanType : TypeReference<VideoPlayerGradientBean>()
