/*
 * Finishes the given VideoPlayerActivity when invoked, and does nothing if it is null.
 */
package com.evvevik.player

class FinishSportActivityCallback(private val activity: VideoPlayerActivity?) : () -> Unit {
  override fun invoke() {
    activity?.finish()
  }
}
