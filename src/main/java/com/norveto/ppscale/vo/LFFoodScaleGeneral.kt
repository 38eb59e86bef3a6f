package com.norveto.ppscale.vo

/**
 * 厨房秤一次读数
 */
class LFFoodScaleGeneral
