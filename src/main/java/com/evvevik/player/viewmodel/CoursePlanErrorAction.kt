package com.evvevik.player.viewmodel

/** Error callback passed to [com.evvevik.common.viewmodel.BaseViewModel.error]; does nothing. */
class CoursePlanErrorAction(private val error: Throwable) : Function0<Unit> {
    /**
     * Runs nothing when invoked, so the error adds no extra handling here.
     */
    override fun invoke() {}
}
