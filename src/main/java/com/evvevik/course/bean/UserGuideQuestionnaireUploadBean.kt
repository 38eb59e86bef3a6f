package com.evvevik.course.bean

/**
 * Answers of one guide question as uploaded: the question id and the chosen option values.
 */
class UserGuideQuestionnaireUploadBean {
    var questionId: Int? = null
    var answers: Array<String>? = null
}
