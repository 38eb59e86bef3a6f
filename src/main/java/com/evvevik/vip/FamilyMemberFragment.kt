/*
 * Runs the family-membership screen: an advert banner, the list of family members with
 * swipe-to-remove, and an invite button. initData wires the refresh, the swipe list, the invite
 * click and the VIP-type styling, then requests the list. createObserver reacts to the view
 * model's data: banner adverts, the family list, the invite link and the delete result. The
 * family-list observer fills maxInviteCount, useInviteCount and adminName, which the invite click
 * and the share step later read. Removing a member runs from the swipe menu to a confirm dialog,
 * then cancelFamily, then deleteResult, and finally a reload of page 1.
 */
package com.evvevik.vip

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.toast
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.adapter.FamilyMemberAdapter
import com.evvevik.vip.bean.FamilyMemberBean
import com.evvevik.vip.databinding.VFragmentFamilyMemberBinding
import com.evvevik.vip.viewmodel.FamilyViewModel
import com.stx.xhb.androidx.XBanner
import com.v.base.VBFragment
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbSetViewLayoutParams
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class FamilyMemberFragment : VBFragment<VFragmentFamilyMemberBinding, FamilyViewModel>() {
    /**
     * Built lazily, so this setup runs only once, on the first access, which is inside the banner
     * observer once adverts arrive.
     */
    private val mBanner: XBanner by lazy {
        mDataBinding.xBanner.apply {
            loadImage { banner, model, view, position ->
                val img = view as ImageView
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                img.adjustViewBounds = true
                // Each banner model is cast to BannerBean, and its image loads with an 8-unit
                // corner into a view stretched to fill the page.
                img.vbLoad((model as BannerBean).image, corner = 8)
                img.vbSetViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Clicks open the banner's target only when the model really is a BannerBean.
            setOnItemClickListener { banner, model, view, position ->
                if (model is BannerBean) {
                    IntentApp.bannerIntent(mContext, model)
                }
            }
            // 轮播图圆角
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius is 8dp converted to pixels; on a density-3 screen that is 24px.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        8 * view.resources.displayMetrics.density
                    )
                }
            }
            // Without clipping to the outline, the rounded outline would not crop the banner's
            // corners.
            clipToOutline = true
        }
    }


    private val mAdapter: FamilyMemberAdapter by lazy {
        FamilyMemberAdapter()
    }

    /**
     * Owner rows, which are only the admin row built in the list observer, get no menu. The menu
     * is also skipped when the latest list says isAdmin is 0. If no list has loaded yet, isAdmin
     * reads as null rather than 0, so the menu is still added.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
        if(mAdapter.getItem(position).isOwner){
            return@SwipeMenuCreator
        }
        val result = mViewModel.familyListNewBean.value
        if(result?.isAdmin==0) return@SwipeMenuCreator
        val swipeRightMenu = SwipeMenuItem(mContext)
        swipeRightMenu.setBackground(ColorDrawable(0x00000000))
        swipeRightMenu.setImage(ContextCompat.getDrawable(mContext, R.drawable.v_family_delete_btn))
        swipeRightMenu.setWidth(200)
        swipeRightMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(swipeRightMenu)
    }

    /**
     * The menu closes before anything else runs, so it never stays open, even for clicks that are
     * ignored.
     */
    private val mOnItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        // 关闭被点击的菜单。
        menuBridge.closeMenu()
        val direction = menuBridge.position
        // Only the value 0 goes on, which is the single delete item added by the creator above.
        if (direction != 0) {
            return@OnItemMenuClickListener
        }
        val item = mAdapter.getItem(position)
        // Rows with a null accountId do nothing when the delete item is tapped.
        item.accountId?.let { accountId->
            showDialog(accountId)
        }
    }

    fun showDialog(accountId: String) {
        HintDialog(mContext).apply {
            setTitle("确定移除此成员？")
            setContent("移除后，该成员账户家庭会员时长会被清零，请谨慎移除!")
            // Button index 1 is the second button, "删除", and only that one removes the member.
            // Both buttons dismiss the dialog.
            setButtonText("取消","删除").setClickListener { dialog, index ->
                if (index == 1) {
                    mViewModel.cancelFamily(accountId)
                }
                dialog.dismiss()
            }
            show()
        }
    }
    /**
     * These hold the invite limits from the last family list. They stay 0 until the first list
     * arrives.
     */
    var maxInviteCount = 0
    var useInviteCount = 0
    /**
     * This is read when building the share title, so it reflects whichever list loaded most
     * recently.
     */
    var adminName = ""

    override fun initData() {
        "page_profile_roommate".tagExposure()
        mDataBinding.setV(this)
        mDataBinding.srl.setEnableLoadMore(false)
        // The refresh indicator stops right away. It does not wait for the request to finish.
        mDataBinding.srl.setOnRefreshListener {
            mViewModel.getFamilyList(1)
            mDataBinding.srl.finishRefresh()
        }
        mDataBinding.rvFamily.apply {
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mOnItemMenuClickListener)
        }.vbLinear(adapter = mAdapter)
        mDataBinding.llInvite.setOnClickListener {
            tagClick("btn_family_vip_invite", "page_profile_roommate")
            // A non-member with an empty expireDate has never subscribed, while a non-empty one
            // means the membership has lapsed. Either way the invite is stopped here.
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
                if(CommonApp.instance.userInfoBean.memberInfoDataDTO.expireDate.isEmpty()){
                    "还未开通会员，开通后可邀请家庭成员加入".toast()
                }else{
                    "会员已过期，续费后可邀请家庭成员加入".toast()
                }
                return@setOnClickListener
            }
            // Only exact equality blocks the invite. Before the first list loads, both values are
            // 0, so a click at that point is blocked with this toast.
            if (maxInviteCount == useInviteCount) {
                "邀请次数已达上限".toast()
                return@setOnClickListener
            }
            mViewModel.getFamilyInvite()
        }
        // vipType 30 picks the alternate background, icon and dark text colour. Every other value
        // uses the default set.
        if(CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType==30){
            mDataBinding.llContent.setBackgroundResource(R.drawable.v_family_bg_jvip)
            mDataBinding.llInvite.setBackgroundResource(R.drawable.v_member_jvip_bg)
            mDataBinding.tvInvite.setTextColor(Color.parseColor("#07112D"))
            mDataBinding.tvInviteDesc.setTextColor(Color.parseColor("#07112D"))
            mDataBinding.ivInvite.setImageResource(R.drawable.v_family_add_jvip)
        }else{
            mDataBinding.llContent.setBackgroundResource(R.drawable.v_family_bg_vip)
            mDataBinding.llInvite.setBackgroundResource(R.drawable.v_member_vip_bg)
            mDataBinding.ivInvite.setImageResource(R.drawable.v_family_add)
            mDataBinding.tvInvite.setTextColor(Color.parseColor("#804E13"))
            mDataBinding.tvInviteDesc.setTextColor(Color.parseColor("#804E13"))
        }
        // The first load of page 1. The observers render the result.
        mViewModel.getFamilyList(1)
    }

    override fun createObserver() {
        mViewModel.bannerBean.observe(this) {
            // A null value is ignored. An empty advert list uses INVISIBLE, so the banner keeps
            // its layout space.
            if (it != null) {
                if (it.adverts.isNotEmpty()) {
                    mDataBinding.xBanner.visibility = View.VISIBLE
                    // 最多展示6张
                    val adverts = ArrayList(it.adverts)
                    // This trims from the end until 6 remain. For example, 9 adverts lose the last
                    // 3.
                    while (adverts.size >= 7) {
                        adverts.removeAt(adverts.size - 1)
                    }
                    // Autoplay is turned on only when there is more than one page to rotate.
                    mBanner.setAutoPlayAble(adverts.size > 1)
                    mBanner.setBannerData(adverts)
                } else {
                    mDataBinding.xBanner.visibility = View.INVISIBLE
                }
            }
        }
        mViewModel.familyListNewBean.observe(this) {
            maxInviteCount = it?.maxInviteCount ?: 0
            useInviteCount = it?.usedCount ?: 0
            val myMemberId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
            // The admin row is flagged as owner, so the swipe creator never gives it a delete
            // menu.
            val admin = it?.run {
                admin?.let { admin ->
                    FamilyMemberBean(
                        admin.accountId,
                        admin.nickname ?: "",
                        admin.username ?: "",
                        admin.avatar ?: "",
                        "主权益人",
                        true
                    )
                }
            }
            adminName = admin?.nickname?:""
            val list = it?.items?.map { info ->
                FamilyMemberBean(
                    info.accountId,
                    info.nickname ?: "",
                    info.username ?: "",
                    info.avatar ?: "",
                    "家庭成员",
                    false
                )
            }?.toMutableList() ?: mutableListOf<FamilyMemberBean>()
            // This orders the rows. If the user is the admin, the admin goes first. If the user
            // sits at index 2 of [A, B, Me], the result is [Me, admin, A, B]. If the user is
            // already at index 0, the admin goes to index 1. If the user is not in the list,
            // indexOfFirst gives -1 and the admin is inserted at index 0.
            if (admin != null) {
                if (myMemberId != admin.accountId) {
                    val source = list.indexOfFirst { it.accountId == myMemberId }
                    if (source > 0) {
                        //把自己从其他的位置拿到第一个，管理员放在自己后面
                        val item = list.removeAt(source)
                        list.add(0, item)
                        list.add(1, admin)
                    } else {
                        list.add(source + 1, admin)
                    }
                } else {
                    list.add(0, admin)
                }
            }
            mAdapter.setNewInstance(list)
            val userBean = CommonApp.instance.userInfoBean
            // A family status of "1" shows the expiry date and days left. Otherwise the same
            // never-subscribed or expired wording as the invite toast is used, chosen by whether
            // expireDate is empty.
            if (userBean.familyInfo?.status == "1") {
                mDataBinding.tvTip.text =
                    "家庭会员有效期至：${userBean.familyInfo?.expireDate}，还剩 ${userBean.familyInfo?.leftDays} 天"
            } else {
                mDataBinding.tvTip.text = if(userBean.memberInfoDataDTO.expireDate.isEmpty()) "还未开通会员，开通后可邀请家庭成员加入"
                else "会员已过期，续费后可邀请家庭成员加入"
            }
            // vipType 30 without an active membership always gets this explanation, even if the
            // user is the admin.
            if(CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType==30 && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember==0){
                //J_VIP 且非会员时显示另一套说明
                mDataBinding.tvDesc.text = getString(R.string.v_family_member_tip_two)
            }else{
                if(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId == it?.admin?.accountId) {
                    // The tip is filled with the member and invite limits plus a placeholder. The
                    // placeholder's position is recorded and then swapped for usedCount. The text
                    // before it does not change, so the recorded index still marks the inserted
                    // digits. For example, a usedCount of 2 colours one character.
                    val format = String.format(
                        getString(R.string.v_family_member_tip),
                        it!!.maxMemberCount,
                        it.maxInviteCount,
                        "[[MARKER]]"
                    )
                    val markerIndex = format.indexOf("[[MARKER]]")
                    val feeText = it.usedCount.toString()
                    val processedString = format.replace("[[MARKER]]", feeText).let {
                        SpannableString(it)
                    }
                    // If the format string has no slot for the placeholder, indexOf returns -1 and
                    // no colour is applied.
                    if (markerIndex >= 0) {
                        processedString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#16D2E3")),
                            markerIndex,
                            markerIndex + feeText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    mDataBinding.tvDesc.text = processedString
                }else{
                    mDataBinding.tvDesc.text = getString(R.string.v_family_member_tip_three)
                }
            }
            // The invite button shows only for an admin whose member count is below
            // maxMemberCount. If the list is null, isAdmin is not 1, so the button is hidden.
            mDataBinding.llInvite.isVisible = (it?.isAdmin == 1) && (it.items?.size ?: 0) < it.maxMemberCount
        }
        mViewModel.inviteInfo.observe(this) { url ->
            if (url.isNotEmpty()) {
                ShareUtil.share(
                    requireActivity(),
                    adminName + "邀请你成为家庭成员，共享VIP会员",
                    "欢迎成为我的家庭成员，和我一起享受就瘦！",
                    url,
                    ""
                )
            }
        }
        mViewModel.deleteResult.observe(this) { success ->
            if (success) {
                toast("删除成功")
                mViewModel.getFamilyList(1)
            }
        }
    }

    override fun viewModelSyn(): Boolean {
        return true
    }
}
