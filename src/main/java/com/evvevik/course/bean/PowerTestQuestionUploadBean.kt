/*
 * Pairs an id with a list of answer strings; neither has a default.
 */
package com.evvevik.course.bean

data class PowerTestQuestionUploadBean(
    val id: String,
    val answers: List<String>
)
