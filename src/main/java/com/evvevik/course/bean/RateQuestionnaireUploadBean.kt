package com.evvevik.course.bean

/**
 *
 * 问卷答案项
 *
 */
data class RateQuestionnaireUploadBean(
    val type: String,
    val questionId: String,
    val selector: String,
)
