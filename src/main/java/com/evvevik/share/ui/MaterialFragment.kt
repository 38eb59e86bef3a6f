/*
 * Shows shareable content whose layout and sharing logic come from a dispatcher chosen by the
 * SHARE_TYPE argument. The fragment itself only places the dispatcher's views and forwards
 * lifecycle and share calls to it.
 */
package com.evvevik.share.ui

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.evvevik.share.databinding.SFragmentMaterialBinding
import com.evvevik.share.utils.DefaultShareLayoutDispatcher
import com.evvevik.share.utils.OtherShareLayoutDispatcher
import com.evvevik.share.utils.ShareLayoutDispatcher
import com.evvevik.share.viewmodel.DataViewModel
import com.v.base.VBFragment

/**
 * 展示及分享页面
 */
class MaterialFragment : VBFragment<SFragmentMaterialBinding, DataViewModel>(){

    val dataViewModel by lazy {
        mViewModel
    }

    private val trainId by lazy {
        arguments?.getString("trainId") ?: ""
    }

    private val materialLayoutDispatcher: ShareLayoutDispatcher by lazy {
        // Types 1 and 2 pick OtherShareLayoutDispatcher and receive the type; any other value,
        // including a missing key (which reads as 0), picks the default. requireArguments throws
        // if the fragment has no arguments bundle.
        when(val shareType = requireArguments().getInt("SHARE_TYPE",0)){
            1,2 ->{
                OtherShareLayoutDispatcher(activity as Activity,this,shareType)
            }
            else ->{
                DefaultShareLayoutDispatcher(mContext as Activity,this)
            }
        }
    }

    override fun initData() {
    }

    override fun createObserver() {
    }

    override fun viewModelSyn(): Boolean {
        return true
    }

    /**
     * The first call creates the dispatcher if onViewCreated has not already done so.
     */
    fun shareImage(code:Int){
        materialLayoutDispatcher.shareImage(code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initLayout must run before the provide calls below, which return the views it prepares.
        materialLayoutDispatcher.initLayout()
        // Clearing first stops views from stacking up when the view is recreated; the crop root is
        // added beneath the main root.
        mDataBinding.cardView.removeAllViews()
        mDataBinding.cardView.addView(materialLayoutDispatcher.provideCropRootView())
        mDataBinding.cardView.addView(materialLayoutDispatcher.provideRootView())

        materialLayoutDispatcher.onViewCreated(view,savedInstanceState)

        materialLayoutDispatcher.initData()
        materialLayoutDispatcher.createObserver()
    }

}
