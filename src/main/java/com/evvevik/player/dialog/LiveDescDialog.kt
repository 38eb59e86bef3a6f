/*
 * Full-screen, undimmed dialog that pages between two VideoPlayerDescFragment instances in a
 * ViewPager2 and draws matching dots in llIndicator; ivClose dismisses it. PageIndicator is
 * registered as the page-change callback before the adapter is set. It builds one dot per page in
 * its init block. On every page selection it repaints all dots, so only the dot for the current
 * position shows the selected drawable.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.evvevik.common.customview.BaseFragmentAdapter
import com.evvevik.player.databinding.PDialogLiveDescBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Int

class LiveDescDialog(val activity: FragmentActivity) :
    VBDialog<PDialogLiveDescBinding>(activity), View.OnClickListener {
    override fun useFullScreen() = true

    override fun useDim() = false

    override fun initData() {
        mDataBinding.v = this
        val fs = listOf(VideoPlayerDescFragment(1), VideoPlayerDescFragment(2))
        val adapter = BaseFragmentAdapter(activity, fs)
        // A limit of 2 with only two pages keeps both fragments alive, so swiping back does not
        // rebuild a page.
        mDataBinding.viewpager.offscreenPageLimit = 2
        // The count 2 must match the size of fs. Otherwise onPageSelected indexes mImgList with
        // the wrong modulo, and a page may have no dot or a dot may have no page.
        mDataBinding.viewpager.registerOnPageChangeCallback(
            PageIndicator(
                activity, mDataBinding.llIndicator, 2
            )
        )
        mDataBinding.viewpager.adapter = adapter

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> dismiss()
        }
    }


    class PageIndicator(
        context: Context?,
        linearLayout: LinearLayout,
        private val mPageCount: Int
    ) :
        ViewPager2.OnPageChangeCallback() {
        /**
         * A single selected drawable and a single unselected drawable are reused as backgrounds
         * for every dot. The unselected one is white with alpha 0x4D, so it appears faded.
         */
        private val imgSelect: Drawable = DrawableCreator.Builder()
            .setShape(DrawableCreator.Shape.Oval)
            .setSolidColor(Color.parseColor("#FFFFFF")).build()
        private val imgUnSelect: Drawable = DrawableCreator.Builder()
            .setShape(DrawableCreator.Shape.Oval)
            .setSolidColor(Color.parseColor("#4DFFFFFF")).build()
        private val mImgList: MutableList<ImageView>
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            for (i in 0 until mPageCount) {
                // The modulo wraps positions past the page count: position 3 with 2 pages selects
                // dot 1. With exactly two pages it equals the position itself.
                if (position % mPageCount == i) {
                    mImgList[i].background = imgSelect
                } else {
                    mImgList[i].background = imgUnSelect
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        /**
         * Kotlin runs property initializers and init blocks in declaration order. This block
         * therefore sees both drawables already built, and moving it above them would leave the
         * drawables null here.
         */
        init {
            // Each dot is 5 dp square with 5 dp margins on the left and right, so neighbouring
            // dots are 10 dp apart. Dot 0 starts selected so it matches the first page before any
            // selection callback arrives.
            val itemMargin = 5.vbDp2px2Int()
            val itemSize = 5.vbDp2px2Int()
            mImgList = ArrayList()
            for (i in 0 until mPageCount) {
                val imageParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val img = ImageView(context)
                if (i == 0) img.background = imgSelect else img.background = imgUnSelect
                imageParams.setMargins(
                    itemMargin, 0, itemMargin, 0
                )
                imageParams.height = itemSize
                imageParams.width = itemSize
                linearLayout.addView(img, imageParams)
                mImgList.add(img)
            }
        }
    }
}
