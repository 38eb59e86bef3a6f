/*
 * Passes each message to log under the MRKBLE tag.
 */
package com.cc.control

internal val bleMessageLogger: (String) -> Unit = { log("MRKBLE", it) }
