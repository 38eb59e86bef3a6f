package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Attempts the PUT while count <= retry, so retry 2 allows three tries.
 */
private suspend inline fun BaseViewModel.alterScaleUserRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<String>,
    noinline success: (String) -> Unit,
    showErrorToast: Boolean,
    noinline error: (Throwable) -> Unit,
    map: Map<String, Any?>,
) {
    var count = 0;
    while (count <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("");
            }
            val response = Network.instance.put("/equip/scale-user/scaleUser", map);
            coroutineScope {
                resultState.postValue(response);
                success(response);
                // A delivered response ends the retry loop
                count = retry + 1;
            };
        } catch (e: Throwable) {
            // The returned count replaces ours; any value above retry ends the loop.
            count = this.error(retry, count, showErrorToast, dialog, e) { error(e) };
        }
    }
}
