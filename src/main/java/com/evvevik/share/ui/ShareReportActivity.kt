/*
 * Shows a training report either as one long image, decoded from a string stored in MMKV, or as a
 * pager of MaterialFragment cards that is built once the view model delivers the training detail.
 * initData sets up the blurred backdrop, the share grid, the swipe hint and the pager transformer,
 * and only then requests the detail for trainId, which createObserver turns into two or three
 * fragments. A share tap goes to the visible pager fragment when the long-image layout is gone,
 * and otherwise to shareImg with the long bitmap. clickTitle switches between the two modes and,
 * for non-members, swaps the share bar for a VIP prompt; onResume re-applies the mode once user
 * info reports membership.
 */
package com.evvevik.share.ui

import android.animation.LayoutTransition
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import com.davemorrissey.labs.subscaleview.ImageSource
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.isFourDevice
import com.evvevik.common.utils.inMagicWindow
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.visible
import com.evvevik.share.R
import com.evvevik.share.databinding.SActivityShareReportBinding
import com.evvevik.share.utils.ScaleInTransformer
import com.evvevik.share.viewmodel.DataViewModel
import com.evvevik.share_export.adapter.ShareAdapter
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.utils.shareImg
import com.evvevik.share_export.utils.string2Bitmap
import com.evvevik.track.tagClick
import com.tencent.mmkv.MMKV
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetScreenHeight
import com.v.base.utils.vbGetScreenWidth
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import com.v.base.utils.vbImgUrl
import com.v.log.util.logD
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Also acts as the click handler for the close, back, title and VIP views, once initData assigns
 * it to the binding variable v.
 */
class ShareReportActivity :
    VBActivity<SActivityShareReportBinding, DataViewModel>(),
    View.OnClickListener {

    /**
     * These type values go into each MaterialFragment's arguments under the SHARE_TYPE key.
     */
    companion object {
        const val DEFAULT_SHARE_TYPE = 0
        const val FOOD_SHARE_TYPE = 1
        const val LANDMARK_SHARE_TYPE = 2
        const val SHARE_TYPE = "SHARE_TYPE"
    }

    //当前点击的标题 默认长图
    private var currentClick = 0

    /**
     * Stays null when the stored string is absent or empty; it is recycled in onDestroy.
     */
    private var longImageBitmap: Bitmap? = null

    /**
     * The first access, in initData, attaches a 4-column grid, so the four share entries fill one
     * row.
     */
    private val labelAdapter: ShareAdapter by lazy {
        mDataBinding.recyclerViewShare.vbGrid(ShareAdapter(), 4)
    }

    /**
     * Falls back to an empty string when the extra is missing, which makes the background use the
     * long bitmap instead.
     */
    private val courseImageUrl: String by lazy {
        intent.getStringExtra("courseImageUrl") ?: ""
    }

    /**
     * Sent both to the view model request and to every fragment's arguments.
     */
    private val trainId: String by lazy {
        intent.getStringExtra("trainId") ?: ""
    }

    /**
     * Index i is pager page i; the adapter reads this list directly.
     */
    val fragmentList = mutableListOf<Fragment>()

    override fun createObserver() {
        // Each emission appends more fragments to the same list.
        mViewModel.trainingDetail.observe(this) {
            fragmentList.add(getFragment(DEFAULT_SHARE_TYPE))
            fragmentList.add(getFragment(FOOD_SHARE_TYPE))
            // Only when equipmentId passes isFourDevice is a third card added, so the pager has
            // two or three pages.
            if (it.equipmentId.isFourDevice()) {
                fragmentList.add(getFragment(LANDMARK_SHARE_TYPE))
            }
            // The adapter is attached after the list is filled, so getItemCount sees the final
            // size.
            mDataBinding.materialVp2.adapter =
                object : FragmentStateAdapter(this@ShareReportActivity) {
                    override fun getItemCount(): Int {
                        return fragmentList.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return fragmentList[position]
                    }

                }
        }
    }


    override fun initData() {
        mDataBinding.v = this@ShareReportActivity
        // Animates visibility changes inside the blur view and its first child; first() throws if
        // the blur view has no children.
        mDataBinding.blurView.layoutTransition = LayoutTransition()
        (mDataBinding.blurView.children.first() as ViewGroup).layoutTransition =
            LayoutTransition()
        // An absent or empty string leaves longImageBitmap null, so the long image view stays
        // empty.
        val share_img = MMKV.defaultMMKV().getString("sp_share_img_string", "")
        if (!share_img.isNullOrEmpty()) {
            this@ShareReportActivity.longImageBitmap = share_img.string2Bitmap()
        }

        //页面内容根布局，作为模糊的来源
        val group = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        longImageBitmap?.let {
            mDataBinding.longImageIv.setMinimumScaleType(4)
            mDataBinding.longImageIv.setImage(ImageSource.bitmap(it))
            mDataBinding.longImageIv.isZoomEnabled = false
        }
        // The course image URL wins; the long bitmap is the background only when the URL is empty.
        if (courseImageUrl.isNotEmpty()) {
            mDataBinding.bgView.vbImgUrl(courseImageUrl)
        } else {
            if (longImageBitmap != null) {
                mDataBinding.bgView.setImageBitmap(longImageBitmap)
            }
        }


        // The blur samples the content root; bgView's background clears each frame, and a
        // semi-transparent black overlay (alpha 0x66) sits over a radius-20 blur.
        mDataBinding.blurView.setupWith(
            group,
            RenderScriptBlur(this)
        )
            .setFrameClearDrawable(mDataBinding.bgView.background)
            .setOverlayColor(Color.parseColor("#66000000"))
            .setBlurRadius(20f)

        // Each entry holds a label, an icon and a code, and the code is what reaches shareImg or
        // MaterialFragment.shareImage.
        val list = mutableListOf<ShareBean>()
        list.add(ShareBean("微信好友", R.mipmap.m_icon_share_wechat_light, 0))
        list.add(
            ShareBean(
                "朋友圈",
                R.mipmap.m_icon_share_wechat_moments_light,
                1
            )
        )
        list.add(ShareBean("QQ好友", R.mipmap.m_icon_share_qq, 2))
        list.add(ShareBean("保存图片", R.mipmap.s_icon_save, 4))
        labelAdapter.vbLoad(list.toMutableList())
        labelAdapter.setOnItemClickListener { _, _, position ->
            val shareBean = labelAdapter.data[position]
            // The long-image layout's visibility is the mode flag: GONE means card mode. If the
            // page index has no MaterialFragment, the tap does nothing.
            if (mDataBinding.longImageLayout.visibility == View.GONE) {
                (fragmentList.getOrNull(mDataBinding.materialVp2.currentItem) as? MaterialFragment)?.shareImage(shareBean.code)
            } else {
                // With no long bitmap, a tap in long-image mode does nothing.
                longImageBitmap?.apply {
                    shareImg(mContext as Activity, this, shareBean.code)
                }
            }
        }

        // The swipe-up hint shows only in long-image mode and only while the scroll view is at the
        // top.
        mDataBinding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            if (mDataBinding.longImageLayout.visibility == View.VISIBLE) {
                if (mDataBinding.scrollView.scrollY == 0) {
                    mDataBinding.ivSwipeUp.vbVisible()
                } else {
                    mDataBinding.ivSwipeUp.vbGone()
                }
            }
        }
        // Sets padding on the pager's inner RecyclerView before any adapter exists, so the first
        // page is already inset.
        refreshUi()

        val transformer = CompositePageTransformer()
        // Pages are scaled first and then spaced 16dp apart.
        transformer.addTransformer(ScaleInTransformer())
        //设置切换界面的间距
        transformer.addTransformer(MarginPageTransformer(16.vbDp2px2Int()))
        mDataBinding.materialVp2.setPageTransformer(transformer)
        // Requested last, so the observer fills a pager that is already configured.
        mViewModel.getTrainingDetailBean(trainId)
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Close and back both end the activity.
            mDataBinding.ivClose.id, mDataBinding.backIv.id -> {
                finish()
            }
            mDataBinding.longImgShareTv.id -> {
                clickTitle(0)
            }
            mDataBinding.customShareTv.id -> {
                clickTitle(1)
            }
            // Records the tap, then routes to the VIP screen.
            mDataBinding.vipRemindLayout.id -> {
                "btn_member_open".tagClick()
                RouterConstant.RouterVIPActivity().go(mContext)
            }
        }
    }


    /**
     * pos 0 is long-image mode and 1 is card mode; the value is kept in currentClick so onResume
     * can re-apply it.
     */
    private fun clickTitle(pos: Int) {
        if (pos == 0) "page_long_report".tagClick() else "page_share_custom".tagClick()
        currentClick = pos
        // -0x1 is opaque white for the selected title; the other title uses white at alpha 0x99.
        mDataBinding.longImgShareTv.setTextColor(if (pos == 0) -0x1 else Color.parseColor("#99FFFFFF"))
        mDataBinding.customShareTv.setTextColor(if (pos == 1) -0x1 else Color.parseColor("#99FFFFFF"))
        // Only non-members get the bar swap: long-image mode shows the share bar, card mode shows
        // the VIP prompt.
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
            switchVipRemind(pos == 0)
            mDataBinding.vipTv.formatVipCourseLabel(CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType)
        }
        if (pos == 0) {
            // Mirrors the scroll listener, which only reacts to scrolling, so the hint is correct
            // straight after a switch.
            if (mDataBinding.scrollView.scrollY == 0) {
                mDataBinding.ivSwipeUp.vbVisible()
            }
            mDataBinding.longImageLayout.visible()
            mDataBinding.materialVp2.gone()
        } else {
            mDataBinding.ivSwipeUp.vbGone()
            mDataBinding.longImageLayout.gone()
            mDataBinding.materialVp2.visible()
        }
    }

    /**
     * 切换vip提醒按钮和分享按钮
     */
    private fun switchVipRemind(showShareLayout: Boolean) {
        // Each bar slides by its own measured height; an unmeasured bar has height 0 and does not
        // move. The hidden bar stays visible and is only moved below its place.
        if (showShareLayout) {
            mDataBinding.shareLayout.translationY = mDataBinding.shareLayout.measuredHeight.toFloat()
            mDataBinding.shareLayout.visible()
            mDataBinding.shareLayout.animate().translationY(0f).start()
            mDataBinding.vipRemindLayout.animate()
                .translationY(mDataBinding.vipRemindLayout.measuredHeight.toFloat())
                .start()
        } else {
            mDataBinding.vipRemindLayout.visible()
            mDataBinding.vipRemindLayout.translationY =
                mDataBinding.vipRemindLayout.measuredHeight.toFloat()
            mDataBinding.vipRemindLayout.animate().translationY(0f).start()
            mDataBinding.shareLayout.animate()
                .translationY(mDataBinding.shareLayout.measuredHeight.toFloat())
                .start()
        }
    }

    /**
     * Every call builds a new fragment carrying its type and trainId.
     */
    private fun getFragment(type: Int): Fragment {
        val fragment = MaterialFragment()
        val bundle =
            bundleOf(
                SHARE_TYPE to type,
                "trainId" to trainId
            )
        fragment.arguments = bundle
        return fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap and the image view's tiles are both released after the superclass teardown.
        longImageBitmap?.recycle()
        mDataBinding.longImageIv.recycle()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the pager padding for the new width or orientation.
        refreshUi()
    }


    /**
     * Phones get a fixed 40dp inset on each side, so the neighbouring cards show in the padding.
     * On a tablet in landscape or in the magic window, a 2000px-wide screen gives 2000/2 - 375 =
     * 625px on each side.
     */
    private fun refreshUi() {
        logD("pad:${mContext.isTablet()}  w:${mContext.vbGetScreenWidth()}  h:${mContext.vbGetScreenHeight()} 平行视界:${mContext.inMagicWindow()}  ${if (isLandscape()) "横屏" else "竖屏"}")

        mDataBinding.materialVp2.apply {
            // The limit is above the page count of at most three, so every card stays alive.
            offscreenPageLimit = 5
            // ViewPager2's first child is its internal RecyclerView; with clipToPadding off,
            // neighbouring pages draw into the padding.
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = if (mContext.isTablet()) {
                if (mContext.inMagicWindow() || isLandscape()) {
                    val dimensionPixelSize = mContext.vbGetScreenWidth() / 2 - 375
                    dimensionPixelSize
                } else {
                    val dimensionPixelSize = mContext.vbGetScreenWidth() / 375 * 295
                    mContext.vbGetScreenWidth() - dimensionPixelSize
                }
            } else {
                val dimensionPixelSize = (50 - 10).vbDp2px2Int()
                dimensionPixelSize
            }

            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
        }

    }


    private fun isLandscape(): Boolean {
        return mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The translucent window lets the blurred backdrop reach the screen edges.
     */
    override fun useTranslucent(): Boolean = true

    override fun onResume() {
        super.onResume()
        // After user info refreshes, members get the share bar, a hidden VIP label and the current
        // mode re-applied; non-members are left unchanged here.
        mViewModel.getUserInfo {
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1) {
                switchVipRemind(true)
                mDataBinding.vipTv.vbGone()
                clickTitle(currentClick)
            }
        }
    }
}
