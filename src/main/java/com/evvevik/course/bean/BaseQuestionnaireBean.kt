/*
 * Declares an abstract base type with no members.
 */
package com.evvevik.course.bean

abstract class BaseQuestionnaireBean {
}
