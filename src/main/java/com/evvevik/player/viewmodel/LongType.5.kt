package com.evvevik.player.viewmodel

/**
 * Captures Long as a fastjson Type through a TypeReference subclass.
 */
private class LongType : com.alibaba.fastjson.TypeReference<Long>()
