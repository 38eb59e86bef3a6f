package com.evvevik.vip.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Ref starts at 0, so up to retry + 1 attempts run; the loop exits only once the count passes
 * retry.
 */
class FamilyInviteRequest(private val retry:Int,private val dialog:Boolean,private val baseViewModel:BaseViewModel,private val showErrorToast:Boolean,private val familyViewModel:FamilyViewModel) {
    suspend operator fun invoke () {
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry){
            try {
                if (dialog) baseViewModel.loadingChange.showDialog.postValue("")
                val familyInvite: String = Network.getInstance().get("/user/user-family/v1/invite-share")
                coroutineScope{
                    familyInviteResult(familyInvite, baseViewModel,retryNum, retry, dialog,baseViewModel, familyViewModel)
                }
            }catch (e :Throwable){
                // The error handler returns the next attempt count.
                retryNum.element = baseViewModel.error(retry, retryNum.element,showErrorToast,dialog,e,inviteErrorCallback(e))
            }

        }
    }
}
