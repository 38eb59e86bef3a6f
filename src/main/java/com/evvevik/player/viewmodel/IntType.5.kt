package com.evvevik.player.viewmodel

/**
 * Captures Int as a fastjson Type through a TypeReference subclass.
 */
private class IntType : com.alibaba.fastjson.TypeReference<Int>()
