/*
 * Level-up dialog for a growth level tip. initData picks the head image and the button background
 * from two parallel resource arrays, indexed by the bean's level. Close just dismisses. Submit
 * dismisses and opens the growth activity route. show adjusts the screen density with AutoSize
 * before the base dialog is displayed, and the enter/exit animations are turned off.
 */
package com.evvevik.common.dialog

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.R
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.databinding.BaseDialogUpgradeBinding
import com.evvevik.common.databinding.BaseDialogUpgradeItemBinding
import com.v.base.dialog.VBDialog
import me.jessyan.autosize.AutoSize

class UpgradeDialog(private val mContext: Activity, private val bean: UpgradeAndMedalBean.LevelTipDataDTO) : VBDialog<BaseDialogUpgradeBinding>(mContext),
    View.OnClickListener {

    /**
     * Index 0 to 4 maps to level 2 to 6. The bts array below uses the same indexing, so the two
     * resources always match in level.
     */
    private val heads=arrayOf(
        R.mipmap.base_bg_medal_lv2,
        R.mipmap.base_bg_medal_lv3,
        R.mipmap.base_bg_medal_lv4,
        R.mipmap.base_bg_medal_lv5,
        R.mipmap.base_bg_medal_lv6
    )
    private val bts=arrayOf(
        R.mipmap.base_bg_medal_bt2,
        R.mipmap.base_bg_medal_bt3,
        R.mipmap.base_bg_medal_bt4,
        R.mipmap.base_bg_medal_bt5,
        R.mipmap.base_bg_medal_bt6
    )
    override fun initData() {
        mDataBinding?.v = this
        // Level 3 gives index 1, which selects the lv3 and bt3 resources. Level 0 or 1 clamps to
        // index 0, the level-2 artwork.
        var i=bean.level-2
        if (i <0){
            i=0
        }
        mDataBinding?.tvSubmit?.setBackgroundResource(bts[i])
        mDataBinding?.ivHead?.setImageResource(heads[i])

    }

    /**
     * Binds each exclusive reward item to the item layout.
     */
    inner class MedalDialogAdapter :
        BaseQuickAdapter<UpgradeAndMedalBean.LevelTipDataDTO.Exclusive, BaseDataBindingHolder<BaseDialogUpgradeItemBinding>>(
            R.layout.base_dialog_upgrade_item
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<BaseDialogUpgradeItemBinding>,
            item: UpgradeAndMedalBean.LevelTipDataDTO.Exclusive
        ) {
            holder.dataBinding?.apply {
                bean = item
                // Applies the binding at once so a recycled holder shows the new item rather than
                // the previous one.
                executePendingBindings()
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {

            mDataBinding?.ivClose?.id -> {
                dismiss()
            }


            mDataBinding?.tvSubmit?.id -> {
                dismiss()
                RouterConstant.RouterMyGrowthActivity().go(mContext)
            }

        }
    }

    override fun useAnimations(): Boolean {
        return false
    }
    /**
     * Density is recomputed against a 375 dp width just before display, so the dialog's layout is
     * measured at that scale.
     */
    override fun show() {
        AutoSize.autoConvertDensity(mContext, 375f, true)


        super.show()

    }
}
