/*
 * Shows a popup list of area entries and passes the area code of a tapped row to a listener. The
 * content view is inflated from a binding without a parent. The RecyclerView adapter is created
 * lazily, so it is attached and configured only on the first setData call. Tapping a row does not
 * close the popup; the listener must dismiss it if needed.
 */
package com.evvevik.login.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.login.R
import com.evvevik.login.bean.AreaBean
import com.evvevik.login.databinding.LDialogUserAreaCodeSelectBinding
import com.evvevik.login.databinding.LItemUserAreaCodeBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class UserAreaCodeSelectDialog(private val mContext: Context) :
    PopupWindow(mContext) {

    private val mDataBinding: LDialogUserAreaCodeSelectBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.l_dialog_user_area_code_select,
            null,
            false
        )

    /**
     * Public and also set through setClickListener; both write the same field.
     */
    var listener: ((String) -> Unit)? = null
    private val mAdapter: MyCodeSelectAdapter by lazy {
        // vbLinear attaches the adapter to the RecyclerView, and vbConfig wires the item click.
        // The result is cast back to the concrete adapter type.
        mDataBinding.recyclerView.vbLinear(MyCodeSelectAdapter()).vbConfig(
            onItemClick = { adapter, view, position ->
                val item = adapter.data[position] as AreaBean
                listener?.invoke(item.areaCode)
            }) as MyCodeSelectAdapter
    }


    /**
     * The popup is focusable, closes on outside touches and draws a transparent background.
     */
    init {
        // 设置弹窗是否可以获取焦点
        isFocusable = true
        // 设置弹窗是否可以点击外部区域关闭
        isOutsideTouchable = true
        // 设置弹窗背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Lets the popup work with the soft keyboard, panning the window instead of resizing it.
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        // 设置弹窗内容控件的视图
        contentView = mDataBinding.root
    }

    fun setData(list: MutableList<AreaBean>) {
        mAdapter.vbLoad(list)
    }

    /**
     * Calling it with no argument clears the listener.
     */
    fun setClickListener(listener: ((String) -> Unit)? = null) {
        this.listener = listener
    }



    class MyCodeSelectAdapter :
        BaseQuickAdapter<AreaBean, BaseDataBindingHolder<LItemUserAreaCodeBinding>>(R.layout.l_item_user_area_code) {
        override fun convert(
            holder: BaseDataBindingHolder<LItemUserAreaCodeBinding>, item: AreaBean
        ) {
            // Skips binding when the holder has no data binding; executePendingBindings applies
            // the text right away, during the bind.
            holder.dataBinding?.run {
                tvArea.text = item.area
                tvContent.text = item.areaCode
                executePendingBindings()
            }
        }
    }
}
