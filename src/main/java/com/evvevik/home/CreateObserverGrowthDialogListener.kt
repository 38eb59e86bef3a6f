/*
 * Confirming the growth dialog opens the growth screen using the home context, and cancelling does
 * nothing.
 */
package com.evvevik.home

import com.evvevik.common.RouterConstant
import com.evvevik.common.interfaces.DialogOnclickListener

class CreateObserverGrowthDialogListener(private val dispose: HomeFragmentDataDispose) :
    DialogOnclickListener {
    override fun Affirm() {
        RouterConstant.RouterMyGrowthActivity().go(dispose.mContext)
    }

    override fun Cancel() {
    }

}
