/*
 * Models one rating question with its options; selectPosition starts at -1 and can change later.
 */
package com.evvevik.course.bean

data class RateQuestionnaireBean(
    val optionList: List<RateQuestionnaireOption>,
    val id: String,
    val content: String,
    val description: String,
    val type: String,
    var selectPosition: Int = -1,
) : BaseQuestionnaireBean() {
    /**
     * Only isSelected can change after an option is created.
     */
    data class RateQuestionnaireOption(
        val code: String,
        val content: String,
        val id: String,
        var isSelected: Boolean = false,
    )
}
