/*
 * Top-level wrappers forwarding a tag and message to the log library; writeToFile just calls logD.
 */
package com.cc.control

import com.v.log.util.log
import com.v.log.util.logD

fun logD(tag: String, content: String) {
    content.logD(tag)
}

fun log(tag: String, content: String) {
    content.log(tag)
}

fun writeToFile(tag: String, msg: String) {
    logD(tag, msg)
}
