package com.v.base.annotaion

/**
 * 基本の Dialog　のプロパティ
 */
enum class VBDialogOrientation { TOP, BOTTOM, LEFT, RIGHT, CENTRE }
