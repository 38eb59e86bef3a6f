/*
 * Bottom sheet that shows a medal card and lets the user save or share that card as an image.
 * initData fills the card, starts a margin animation on cardView and loads five options into a
 * grid. Tapping an option captures the scroll view's content as a bitmap and passes it, with the
 * option's code, to shareImg. The close button runs the optional onDismiss callback and then
 * dismisses.
 */
package com.evvevik.share_export.dialog

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.evvevik.share_export.R
import com.evvevik.share_export.adapter.ShareAdapter
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.databinding.SeDialogShareMedalBinding
import com.evvevik.share_export.utils.shareImg
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbToast

class ShareMedalDialog(
    private val mContext: Activity,
    private val userAvatar: String = "",
    private val nickname: String = "",
    private val avatarBox: String = "",
    private val cover: String = "",
    private val title: String = "",
    private val remark: String = "",
    private val unlockDate: String = "",
    private val saveBitmapListener: (() -> Unit)? = null
) : VBDialog<SeDialogShareMedalBinding>(mContext), View.OnClickListener {
    override fun useDirection() = VBDialogOrientation.BOTTOM
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.ivAvatar.vbLoadCircle(userAvatar)
        mDataBinding.tvNickName.text = nickname
        // The avatar frame is made visible and loaded only when a frame image is given.
        if (avatarBox.isNotEmpty()) {
            mDataBinding.ivAvatarMask.visibility = View.VISIBLE
            mDataBinding.ivAvatarMask.vbLoad(avatarBox)
        }
        mDataBinding.ivMedal.vbLoad(cover)
        mDataBinding.tvContent.text = title
        // An empty unlockDate hides the time row; otherwise the date is shown with the 获得 suffix.
        if (unlockDate.isNotEmpty()){
            mDataBinding.tvTime.visibility = View.VISIBLE
            mDataBinding.tvTime.text = "${unlockDate}获得"
        }else{
            mDataBinding.tvTime.visibility = View.GONE
        }
        mDataBinding.tvSource.text = remark
        animatorZoom()

        // -1 marks the save entry and 0 to 3 the share targets, the same codes CourseShareDialog
        // reports.
        val list = arrayListOf<ShareBean>()
        list.add(
            ShareBean(
                "保存图片",
                R.mipmap.m_icon_share_save,
                -1
            )
        )
        list.add(
            ShareBean(
                "微信好友",
                R.mipmap.m_icon_share_wechat_green, 0
            )
        )
        list.add(
            ShareBean(
                "朋友圈",
                R.mipmap.m_icon_share_wechat_moments, 1
            )
        )
        list.add(
            ShareBean(
                "QQ",
                R.mipmap.m_icon_share_qq, 2
            )
        )
        list.add(
            ShareBean(
                "微博",
                R.mipmap.m_icon_share_weibo, 3
            )
        )

        labelAdapter.vbLoad(list.toMutableList())
        labelAdapter.setOnItemClickListener { _, _, position ->
            val item = labelAdapter.data[position]
            // Code -1 also fires saveBitmapListener, but every code, save included, still reaches
            // shareImg with the captured bitmap, which may be null.
            if (item.code == -1) {
                "正在保存图片".vbToast()
                saveBitmapListener?.invoke()
            } else {
                "正在前往分享".vbToast()
            }
            shareImg(mContext, getScrollScreenShot(mDataBinding.scrollView), item.code)
            dismiss()
        }
    }

    /**
     * 按子视图总高度截取整个滚动内容，高度为 0 时返回 null
     */
    private fun getScrollScreenShot(scrollView: ScrollView): Bitmap? {
        // The height is the sum of all children's heights, so content below the visible area is
        // included. For example, one child 1800 px tall inside a 900 px view gives an 1800 px
        // bitmap.
        var h = 0
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }
        if (h <= 0) return null
        // The width comes from the scroll view itself, so the view must already be laid out.
        // RGB_565 drops alpha.
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        scrollView.draw(Canvas(bitmap))
        return bitmap
    }

    //初始化分享列表
    private val labelAdapter: ShareAdapter by lazy {
        // Lazy, so the grid is built on first use in initData, after mDataBinding exists; 5
        // matches the five options.
        mDataBinding.recyclerViewShare.vbGrid(ShareAdapter(), 5)
    }

    private fun animatorZoom() {
        val lp = FrameLayout.LayoutParams(mDataBinding.cardView.layoutParams)
        val am = ValueAnimator.ofObject(IntEvaluator(), 0, 38.vbDp2px2Int())
        am.addUpdateListener { animation ->
            val v = animation.animatedValue as Int
            // Over 800 ms the margins grow from 0 to 38 dp in a 1:2:1:4 ratio (left, top, right,
            // bottom). At the end they are 38, 76, 38 and 152 dp.
            lp.setMargins(v, v * 2, v, v * 4)
            lp.gravity = Gravity.CENTER_HORIZONTAL
            mDataBinding.cardView.layoutParams = lp
        }
        am.duration = 800
        am.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                // onDismiss runs only for this button, not when a share option closes the sheet.
                onDismiss?.invoke()
                dismiss()
            }
        }
    }

    /**
     * A single optional callback; setOnDismiss replaces any earlier one and returns this for
     * chaining.
     */
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(onDismiss: (() -> Unit)): ShareMedalDialog {
        this.onDismiss = onDismiss
        return this
    }

}
