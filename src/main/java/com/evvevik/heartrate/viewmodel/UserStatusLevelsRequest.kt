package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun HeartCourseDetailsViewModel.requestUserStatusLevels(
    retryTime: Int,
    dialogBoolean: Boolean, baseViewModel: BaseViewModel,
    displayErrorToast: Boolean
) {
    // A shared mutable box, so the parser can end the loop by raising the count.
    val retryNum = Ref.IntRef()
    // Starting at 0, up to retryTime + 1 attempts run; with retryTime = 2 the counts 0, 1 and 2
    // each get one try.
    while (retryNum.element <= retryTime) {
        try {
            if (dialogBoolean) {
                // Posted before every attempt, so a retry shows the dialog again.
                baseViewModel.loadingChange.showDialog.postValue("")
            }
            val returnValue: String = repository().getUserStatusLevels()
            // Exceptions from parsing, including VBAppException, propagate out of this scope to
            // the catch below.
            coroutineScope {
                parseUserStatusLevels(returnValue, baseViewModel, retryNum, retryTime, dialogBoolean)
            }
        } catch (e: Throwable) {
            // The count returned by baseViewModel.error replaces retryNum; the loop continues only
            // while it stays at or below retryTime.
            retryNum.element = baseViewModel.error(retryTime, retryNum.element, displayErrorToast, dialogBoolean, e) {
                userStatusLevelError.postValue(Unit)
            }
        }
    }
}
