/*
 * Posts the terminal, platform and current version to the latest-version endpoint and hands the
 * raw reply to VersionResponseHandler, retrying after any throwable.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * Requests the latest app version, retrying through [BaseViewModel.error] until the retry count is used up.
 */
    internal suspend fun getVersionRequest(
        retry: Int,
        dialog: Boolean,
        model: BaseViewModel,
        showErrorToast: Boolean,
        terminal: Int,
        platforms: Int,
        currentAppVersion: String,
        mainViewModel: MainViewModel
    ) {
        // Starts at zero and is passed by reference to VersionResponseHandler, so code outside
        // this loop can change the count that ends it.
        val retryNum = Ref.IntRef()
        // With retry 2 the body runs while the count is 0, 1 or 2, and the loop stops only once
        // the count passes retry.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }

                val string = Network.getInstance().post(
                    "app/app-version/get-latest-version",
                    mapOf<String, Any>("terminal" to terminal, "platform" to platforms, "currentAppVersion" to currentAppVersion)
                )

                // parse and handle the response
                coroutineScope {
                    VersionResponseHandler(string, model, retryNum, retry, dialog, model, mainViewModel)
                }

            } catch (e: Throwable) {
                // The count that model.error returns replaces the current one and decides whether
                // another pass happens.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, { })
            }
        }
    }
