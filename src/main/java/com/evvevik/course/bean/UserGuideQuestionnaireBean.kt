package com.evvevik.course.bean

import java.io.Serializable

/**
 * One guide question; answerNum above 1 makes it multiple choice. details are the answer options,
 * each marking whether the user picked it.
 */
data class UserGuideQuestionnaireBean(
    val id: Int? = null,
    val content: String? = null,
    val answerNum: Int? = null,
    val details: List<DetailBean>? = null
) : Serializable {
    data class DetailBean(
        val title: String? = null,
        val content: String? = null,
        val value: String? = null,
        var isSelected: Boolean? = null
    ) : Serializable
}
