/*
 * Applies VBActivity's pattern to a fragment. onCreateView inflates the VB binding, and
 * onViewCreated gets the VM from the fragment or its activity, wires the loading observers and
 * runs initData then createObserver. With viewModelSyn the activity's store is used, so a
 * VBActivity holding the same ViewModel class hands back its own instance.
 */
package com.v.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbGenericClass
import com.v.base.utils.vbInflateBinding
import com.v.base.utils.vbToast

/**
 * Fragment 基类：布局为泛型声明的 DataBinding，ViewModel 按泛型创建；
 * viewModelSyn 为 true 时与所在 Activity 共用同一个 ViewModel
 */
abstract class VBFragment<VB : ViewDataBinding, VM : VBViewModel> : Fragment() {

    lateinit var mDataBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: AppCompatActivity

    /**
     * 页面自带的标题栏
     */
    open val titleBar: VBTitleBar? = null

    private val vbLoadingDialog: VBLoadingDialog by lazy { VBLoadingDialog(mContext) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that isn't an AppCompatActivity throws ClassCastException here.
        mContext = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here, since the fragment manager adds the returned view to the
        // container.
        mDataBinding = vbInflateBinding(inflater, container, false)
        // Bound to the view's lifecycle, which ends before the fragment's when the view is
        // destroyed and the fragment kept.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = if (viewModelSyn()) requireActivity() else this
        mViewModel = ViewModelProvider(owner)[vbGenericClass(VBViewModel::class.java)] as VM
        // 与 VBActivity 共用 ViewModel 时由 Activity 显示加载框和 toast
        if (!viewModelSyn() || activity !is VBActivity<*, *>) registerLoadingChange()
        initData()
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        // In VBFragmentAdapter only the current page is resumed, so this fires for the visible
        // page.
        onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    /**
     * 是否使用 Activity 的 ViewModel
     */
    open fun viewModelSyn(): Boolean = false

    /**
     * 每次回到前台时调用
     */
    open fun onFragmentResume() {}

    /**
     * 每次退到后台时调用
     */
    open fun onFragmentPause() {}

    abstract fun initData()

    abstract fun createObserver()

    private fun registerLoadingChange() {
        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view
        // doesn't add a second set.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) {
            vbLoadingDialog.setMsg(it ?: "")
            if (!vbLoadingDialog.isShowing) vbLoadingDialog.show()
        }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
            if (vbLoadingDialog.isShowing) vbLoadingDialog.dismiss()
        }
        mViewModel.loadingChange.showToast.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) it.vbToast()
        }
    }
}
