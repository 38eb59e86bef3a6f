/*
 * Accepts names of 2–24 ASCII letters or digits, starting with a letter.
 */
package com.lanvoria.monorepo.framework.log.contract

object LogTagName {
    private val regex = Regex("^[A-Za-z][A-Za-z0-9]{1,23}$")
    fun isValid(name: String) = regex.matches(name)
}
