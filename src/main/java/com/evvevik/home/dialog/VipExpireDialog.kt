/*
 * Shows a full-screen popup that can't be cancelled, with an image chosen by type, and reports an
 * exposure when it is built. A tap on either the image or the close button reports a click,
 * dismisses the popup and stores false under mTime as the key. Only the image tap also opens the
 * VIP screen, before dismissing.
 */
package com.evvevik.home.dialog

import android.content.Context
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.mmkvSet
import com.evvevik.home.R
import com.evvevik.home.databinding.HDialogVipExpireBinding
import com.evvevik.track.DataTagPushManager
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.dialog.VBDialog

class VipExpireDialog(
    val mContext: Context, val mTime: String, val type: Int = 1
) : VBDialog<HDialogVipExpireBinding>(mContext) {

    override fun initData() {
        setDialogCancelable(false)
        //埋点曝光
        val map = hashMapOf<String, String>(
            "type" to type.toString()
        )
        // The same map goes to both exposure reports, so both carry the same type value.
        DataTagPushManager.instance.exposureData(map)
        tagExposure(
            "page_new", 1L, map, "btn_home_popup_id_listing"
        )
        // Only type 1 gets the first image; any other value, such as 0 or 2, gets the second.
        mDataBinding.ivVipExpire.setImageResource(
            if (type == 1) R.mipmap.h_vip_expire_img else R.mipmap.h_vip_expire_one_img
        )
        mDataBinding.ivVipExpire.setOnClickListener {
            //埋点
            val map2 = hashMapOf<String, String>(
                "type" to type.toString()
            )
            tagClick(
                "btn_home_popup_id_click", "page_new", map2
            )
            // The VIP screen is opened before dismiss, while mContext is still in use by this
            // dialog.
            RouterConstant.RouterVIPActivity().go(mContext)
            dismiss()
            // mTime serves as the storage key here, not as a time value; both exits write the same
            // false entry.
            mmkvSet(mTime, false)
        }
        mDataBinding.ivClose.setOnClickListener {
            //埋点
            val map2 = hashMapOf<String, String>(
                "type" to type.toString()
            )
            tagClick(
                "btn_home_popup_id_clickclose", "page_new", map2
            )
            dismiss()
            mmkvSet(mTime, false)
        }
    }


    override fun useFullScreen(): Boolean {
        return true
    }
}
