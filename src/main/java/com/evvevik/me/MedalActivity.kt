/*
 * Shows the signed-in user's avatar, nickname and lit medal count, then one tab page per medal
 * category. initData fills the header and requests the category list. createObserver turns that
 * list into fragments and indicator titles. It also records analytics for the first category and
 * for every tab change, and can preselect the second tab from the launching link. Tapping the
 * medal count opens the medal wall.
 */
package com.evvevik.me

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import com.evvevik.common.CommonApp
import com.evvevik.common.utils.SpanUtils
import com.evvevik.me.databinding.MActivityMedalBinding
import com.evvevik.me.viewmodel.MedalViewModel
import com.evvevik.me.views.MagicIndicatorMedal
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetColor

class MedalActivity : VBActivity<MActivityMedalBinding, MedalViewModel>(), View.OnClickListener {
    /**
     * Ignores the requested font setting and always passes false for dark status-bar font.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    /**
     * Read from the launching intent's data URI. A missing or non-numeric categoryId gives 0, for
     * example "?categoryId=abc" gives 0 and "?categoryId=2" gives 2.
     */
    private val categoryId by lazy {
        var id = 0
        intent.data?.apply {
            getQueryParameter("categoryId")?.let {
                id = it.toIntOrNull() ?: 0
            }
        }
        return@lazy id
    }

    override fun initData() {
        mDataBinding.v = this
        initTitleBar()

        var userInfo = CommonApp.getInstance().userInfoBean
        mDataBinding.ivAvatar.vbLoadCircle(userInfo.userBasicDataDTO.avatar)
        mDataBinding.tvNickName.text = userInfo.userBasicDataDTO.nickname
        // The avatar frame image is shown and loaded only when avatarBox is non-empty; otherwise
        // its visibility is left as the layout sets it.
        if (!userInfo.userLevelDataDTO.avatarBox.isNullOrEmpty()) {
            mDataBinding.ivAvatarMask.visibility = View.VISIBLE
            mDataBinding.ivAvatarMask.vbLoad(userInfo.userLevelDataDTO.avatarBox)
        }
        //**已点亮xx枚勋章
        SpanUtils.with(mDataBinding.tvMedal)
            .append("已点亮").setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(userInfo.userMedalInfoDataDTO.userMedalSize.toString()).setBold()
            .setForegroundColor(Color.parseColor("#00BBFF"))
            .append("枚勋章").setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()

        // The tab pages are built when this result arrives in createObserver.
        mViewModel.getMedalTabData()
    }

    private fun initTitleBar() {
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft {
            onBackPressed()
        }
        mDataBinding.titleBar.mDataBinding.ivLeft.vbSetColor("#ffffff")
    }

    override fun createObserver() {
        mViewModel.medalTabBean.observe(this) {


            // The titles and fragments are filled in the same order, so the tab at index i shows
            // category i. Each fragment gets the category's id and name as arguments, under the
            // key "MedalFragment" plus the categoryId.
            val title = mutableListOf<String>()
            val data = arrayListOf<Fragment>()
            it.forEach {
                title.add(it.name)
                data.add(
                    vbGetFragment(
                        "MedalFragment" + it.categoryId,
                        MedalFragment::class.java,
                        bundleOf("categoryId" to it.categoryId, "name" to it.name)
                    )
                )
            }
            MagicIndicatorMedal(
                this,
                mDataBinding.viewPager,
                title.toTypedArray(),
                data
            ).create(mDataBinding.magicIndicator)

            // The first page is shown without a page change, so its category is tracked here. The
            // size check avoids indexing into an empty list.
            if (it.size > 0) {
                tagClick(
                    "page_medal_category_click",
                    hashMapOf("categoryId" to it[0].categoryId, "category_name" to it[0].name)
                )
            }
            mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The position indexes the same category list used to build the pages.
                override fun onPageSelected(position: Int) {
                    tagClick(
                        "page_medal_category_click",
                        hashMapOf(
                            "categoryId" to it[position].categoryId,
                            "category_name" to it[position].name
                        )
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // Runs after the listener is attached, so switching to index 1 here is also tracked as
            // a page selection.
            if (categoryId == 2) {
                mDataBinding.viewPager.currentItem = 1
            }

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the medal wall and records the click.
            mDataBinding.tvMedal.id -> {
                goActivity(MedalWallActivity::class.java)
                tagClick("btn_medal_wall")
            }
        }
    }

    /**
     * Returning true requests a translucent window, which works with the transparent title bar and
     * visible status-bar view set in initTitleBar.
     */
    override fun useTranslucent(): Boolean {
        return true
    }
}
