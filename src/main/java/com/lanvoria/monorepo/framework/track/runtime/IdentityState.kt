/*
 * Immutable snapshot of the user, ids, app and OS versions, locale, terminal and channel; only
 * appVersionDetail has a default.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

data class IdentityState(
  val user: UserSnapshot?,
  val osId: String,
  val installId: String,
  val appVersion: String,
  val os: String,
  val osVersion: String,
  val locale: String,
  val terminal: String?,
  val channel: String?,
  val appVersionDetail: String? = null,
)
