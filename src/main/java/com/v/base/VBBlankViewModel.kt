package com.v.base

/**
 * 页面不需要自己的 ViewModel 时使用
 */
class VBBlankViewModel : VBViewModel()
