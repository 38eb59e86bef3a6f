/*
 * Posts share params to /course/share inside a retry loop and passes the raw response text to
 * ShareResponseBlock. The two classes share an IntRef counter. The response block pushes it past
 * retry on success, and failures let viewModel.error choose the next count.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class ShareRequestBlock(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val showErrorToast: Boolean,
    private val params: Map<String,Any>,
    private val success:(t:String)->Unit
) {
    suspend fun run(){
        val retryNum = Ref.IntRef()
        // The loop ends when the counter exceeds retry, or when process() returns without
        // throwing.
        while(retryNum.element <= retry){
            try {
                if(dialog)viewModel.loadingChange.showDialog.postValue("")
                val response = Network.getInstance().post("/course/share", params)
                coroutineScope {
                    // For a non-success status, process() throws VBAppException into the catch
                    // below, so API failures go through error() the same way network failures do.
                    ShareResponseBlock(response,viewModel,retryNum,retry,dialog,viewModel,resultState,success).process()
                }
                break
            }catch (e:Throwable){
                // error() decides the next retry count
                retryNum.element = viewModel.error(retry,retryNum.element,showErrorToast,dialog,e, ShareErrorCallback(e))
            }
        }
    }
}
