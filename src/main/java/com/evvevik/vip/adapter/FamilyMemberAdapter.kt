/*
 * Binds each family member row: it picks the background and role-badge drawables from the
 * logged-in user's vipType and the member's isOwner flag, masks the phone number and loads the
 * avatar as a circle.
 */
package com.evvevik.vip.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.vip.R
import com.evvevik.vip.bean.FamilyMemberBean
import com.evvevik.vip.databinding.VItemFamilyMemberBinding
import com.v.base.utils.vbLoadCircle
import java.text.MessageFormat

class FamilyMemberAdapter : BaseQuickAdapter<FamilyMemberBean, BaseDataBindingHolder<VItemFamilyMemberBinding>>(R.layout.v_item_family_member) {

    override fun convert(
        holder: BaseDataBindingHolder<VItemFamilyMemberBinding>,
        item: FamilyMemberBean
    ) {
        holder.dataBinding?.run {
            this.item =item
            // The global user info is read on each bind, so rows restyle to a new vipType only
            // when they are rebound. A value of 30 selects the jvip drawables and any other value
            // selects the vip set.
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
                llContent.setBackgroundResource(R.drawable.v_member_jvip_bg)
                if (item.isOwner) {
                    tvRole.setBackgroundResource(R.drawable.v_member_jvip_admin_role_bg)
                } else {
                    tvRole.setBackgroundResource(R.drawable.v_member_jvip_role_bg)
                }
                tvRole.setTextColor(Color.parseColor("#07112D"))
            } else {
                llContent.setBackgroundResource(R.drawable.v_member_vip_bg)
                if (item.isOwner) {
                    tvRole.setBackgroundResource(R.drawable.v_member_vip_admin_role_bg)
                } else {
                    tvRole.setBackgroundResource(R.drawable.v_member_vip_role_bg)
                }
                tvRole.setTextColor(Color.parseColor("#513007"))
            }
            // Owners get a fully opaque role badge and other members a faded one at 40%, in either
            // style.
            tvRole.alpha = if (item.isOwner) {
                1.0f
            } else {
                0.4f
            }
            // 处理手机号显示
            val mobile = if (item.mobile.length >= 11) {
                // A number with 11 or more characters keeps its first three characters and
                // everything from index 7, so "12345678901" becomes "123****8901"; shorter values
                // are shown as they are.
                MessageFormat.format("{0}****{1}", item.mobile.take(3), item.mobile.substring(7))
            } else {
                item.mobile
            }
            tvNickname.text = item.nickname
            tvMobile.text = "手机号：" + mobile

            ivHead.vbLoadCircle(item.avatar)

            // Applies the pending binding of item at once, so the row is complete before it is
            // measured.
            executePendingBindings()
        }
    }
}
