/*
 * Two bottom-sheet dialogs for sharing a bitmap. The preview card grows its margins over 800 ms,
 * and the full bitmap is placed in ivBg only when that animation ends. A four-column grid of
 * ShareBean entries routes each tap to shareImg with the entry's code and then dismisses. The
 * optional listener hears -1 when the save entry is tapped and 1 when the close view is tapped.
 * The share entries never call it.
 */
package com.evvevik.share_export.dialog

import android.animation.Animator
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.davemorrissey.labs.subscaleview.ImageSource
import com.evvevik.share_export.R
import com.evvevik.share_export.adapter.ShareAdapter
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.databinding.SeDialogShareImageBinding
import com.evvevik.share_export.utils.shareImg
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import me.jessyan.autosize.AutoSize

/**
 * listener is optional. With null, the save and close actions still work and simply report
 * nothing.
 */
class ShareWallDialog(private var mContext: Activity, private var bitmap: Bitmap, private var listener: ((Int) -> Unit)? = null) :
    VBDialog<SeDialogShareImageBinding>(mContext),
    View.OnClickListener {


    /**
     * Lazy, so the RecyclerView is first touched in initData, after the binding exists. All four
     * entries fit in one row of the four-column grid.
     */
    private val labelAdapter by lazy {
        mDataBinding.recyclerViewShare.vbGrid(ShareAdapter(), 4)
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
        // The animation starts before the grid is filled, so the card grows while the entries
        // load.
        animatorZoom()
        val beans = arrayListOf<ShareBean>()
        beans.add(ShareBean("保存图片", R.mipmap.m_icon_share_save, -1))
        beans.add(ShareBean("微信好友", R.mipmap.m_icon_share_wechat_green, 0))
        beans.add(ShareBean("朋友圈", R.mipmap.m_icon_share_wechat_moments, 1))
        beans.add(ShareBean("QQ", R.mipmap.m_icon_share_qq, 2))
        labelAdapter.vbLoad(beans.toMutableList())
        // The click callback receives the adapter, and the item is read back from its data. The
        // position always matches the beans list loaded above.
        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ShareBean
            if (item.code == -1) {
                "正在保存图片".vbToast()
                // Only the save entry notifies the listener. Codes 0 to 2 go to shareImg without a
                // callback.
                listener?.invoke(-1)
            } else {
                "正在前往分享".vbToast()
            }
            // Every entry, including the save entry with code -1, goes through shareImg. The code
            // alone decides the action.
            shareImg(mContext, bitmap, item.code)
            dismiss()
        }
    }

    /**
     * 动画显示
     */
    private fun animatorZoom() {
        // The copy is made once and mutated on each frame. Reassigning it to cardView every frame
        // is what makes the view lay out again.
        val layoutParams = FrameLayout.LayoutParams(mDataBinding.cardView.layoutParams)
        val animator = ValueAnimator.ofObject(IntEvaluator(), 0, 38.vbDp2px2Int())
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The margins keep a 1:2:1:4 ratio. At density 3, 38dp is 114 px, so the final margins
            // are 114, 228, 114 and 456.
            layoutParams.setMargins(value, value * 2, value, value * 4)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            mDataBinding.cardView.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Loading the bitmap only at the end keeps the large image out of the animated
                // frames. A cancelled animation never sets it.
                mDataBinding.ivBg.setImage(ImageSource.bitmap(bitmap))
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.duration = 800
        animator.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                listener?.invoke(1)
                dismiss()
            }
        }
    }

    override fun show() {
        // Density is converted to a 375-unit design width before super.show, so views sized from
        // then on use the adapted density.
        AutoSize.autoConvertDensity(mContext, 375f, true)
        super.show()
    }

    override fun useDimAmount(): Float {
        return 0.7f
    }
}
