/*
 * Shows the user's growth-level screen: a paged banner of levels, a background colour and mask
 * image that follow the selected page, and lists of rank privileges and upgrade tasks. initData
 * wires the title bar, banner, image switcher, pull-to-refresh and scroll fading. createObserver
 * fills the views from the view model's LiveData. Pull-to-refresh and onResume both call the view
 * model's getUserData. lastLevelPosition is shared by the banner observer and the page listener,
 * so each colour fade starts from the page shown last.
 */
package com.evvevik.me

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.IntentApp
import com.evvevik.me.adapter.LevelAdapter
import com.evvevik.me.adapter.RankPrivilegeAdapter
import com.evvevik.me.adapter.UpgradeTaskAdapter
import com.evvevik.me.bean.BannerBean
import com.evvevik.me.bean.UpgradeTaskBean
import com.evvevik.me.databinding.MActivityMyGrowthBinding
import com.evvevik.me.viewmodel.MyGrowthViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbSetColor
import com.zhy.magicviewpager.transformer.ScaleInTransformer
import com.evvevik.common.bean.BannerBean as CommonBannerBean

class MyGrowthActivity : VBActivity<MActivityMyGrowthBinding, MyGrowthViewModel>(), View.OnClickListener {
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Always passes false for dark font, whatever the caller asks, so the status bar text
        // stays light over the dark header.
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    /**
     * Replaced each time bannerBean emits. onPageSelected reads its list with a non-null
     * assertion, so a page selection assumes the observer has already run.
     */
    private var levelAdapter: LevelAdapter? = null
    /**
     * Index of the page whose colour and mask are currently shown. It is reset to 0 for every new
     * banner list and updated on each page selection.
     */
    private var lastLevelPosition = 0
    /**
     * Built on first access as a four-column grid. A tap opens the detail screen with the whole
     * privilege list and the tapped position. The tapped item's groupId is added only when the
     * list is non-null.
     */
    private val mAdapterRankPrivilege by lazy {
        mDataBinding.includeRankPrivilege.recyclerView.vbGrid(RankPrivilegeAdapter(), 4).apply {
            vbConfig(onItemClick = { adapter, _, position ->
                val bundle = Bundle()
                bundle.putParcelableArrayList("bean", mViewModel.rankPrivilegeBean.value)
                bundle.putInt("position", position)
                if (mViewModel.rankPrivilegeBean.value != null) bundle.putString("equities_id", mViewModel.rankPrivilegeBean.value!![position].groupId)
                mContext.goActivity(RankPrivilegeDetailsActivity::class.java, bundle)
                tagClick("btn_level_right")
            })
        }
    }

    /**
     * Upgrade tasks in a linear list with one-unit dividers, 13 margins and no divider after the
     * last row.
     */
    private val mAdapterUpgradeTask by lazy {
        mDataBinding.includeUpgradeTask.recyclerView.vbDivider {
            setDivider(1)
            setMargin(13, 13)
            setEndVisible(false)
            setColor(Color.parseColor("#F6F6F8"))
        }.vbLinear(UpgradeTaskAdapter()).apply {
            vbConfig(onItemChildClick = { adapter, _, position ->
                val item = data[position] as UpgradeTaskBean
                if (!item.contentType.isNullOrEmpty() && !item.content.isNullOrEmpty()) {
                    // Navigation and click tracking happen only when both contentType and content
                    // are non-empty. Otherwise the tap does nothing.
                    IntentApp.defaultIntent(
                        mContext as FragmentActivity, CommonBannerBean(
                            contentType = item.contentType,
                            content = item.content
                        )
                    )
                    tagClick("btn_level_daily")
                }
            })
        }
    }

    /**
     * initTitleBar hides the title with alpha 0, and the scroll listener below raises it back.
     * Load-more is disabled, so the refresh layout only supports pull-to-refresh.
     */
    override fun initData() {
        mDataBinding.setV(this)
        mDataBinding.includeRankPrivilege.setV(this)
        initTitleBar()
        initLevelBanner()
        initImageSwitcher()
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getUserData()
        }

        // View.setOnScrollChangeListener needs API 23. Below that, the title bar never fades in.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mDataBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                var scrollHeight = 75.vbDp2px2Int()
                var alpha: Float
                // Linear ramp over the first 75dp of scroll. For example, if 75dp is 225px,
                // scrollY 90 gives 0.4, and any scrollY of 225 or more gives 1.
                alpha = if (scrollY <= 0) 0F
                else if (scrollY > 0 && scrollY < scrollHeight) 1F * (scrollY.toFloat() / scrollHeight)
                else 1F

                //一些UI的隐藏显示
                mDataBinding.titleBar.mDataBinding.tvTitle.alpha = alpha

                mDataBinding.ivBg.alpha = alpha
                // One colour serves both the toolbar and the status-bar strip, so the two fade
                // together.
                val changeAlpha = changeAlpha(Color.parseColor("#4C5362"), alpha);

                mDataBinding.titleBar.mDataBinding.toolbar.setBackgroundColor(changeAlpha)
                mDataBinding.titleBar.mDataBinding.ivStatusBar.setBackgroundColor(changeAlpha)
            }
        }
    }


    /**
     * Keeps the RGB channels and scales only the alpha. For opaque #4C5362 (alpha 255) and
     * fraction 0.4, the alpha becomes 102. The result is truncated, not rounded.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        var red = Color.red(color);
        var green = Color.green(color);
        var blue = Color.blue(color);
        var alpha = (Color.alpha(color) * fraction).toInt();
        return Color.argb(alpha, red, green, blue);
    }

    private fun initTitleBar() {
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        // The toolbar starts transparent and is painted only by the scroll listener.
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft(onClick = { onBackPressed() })
        mDataBinding.titleBar.mDataBinding.ivLeft.vbSetColor("#ffffff")
        // The right action opens AppConstant.URL_LEVEL_RULE through the router's web view screen
        // and records the rule click.
        mDataBinding.titleBar.setRight(
            "等级规则", Color.parseColor("#ffffff"), onClick = {
                RouterConstant.RouterWebViewEmptyActivity().go(
                    mContext, AppConstant.URL_LEVEL_RULE, ""
                )
                tagClick("btn_level_rule")
            })
        mDataBinding.titleBar.mDataBinding.tvTitle.text = "我的成长等级"
        mDataBinding.titleBar.mDataBinding.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.titleBar.mDataBinding.tvTitle.alpha = 0F
    }

    private fun initLevelBanner() {
        mDataBinding.viewPager.apply {
            // ViewPager.pageMargin is in pixels, so this gap varies with screen density.
            pageMargin = 20
            setPageTransformer(true, ScaleInTransformer(0.9f))
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The list belongs to the adapter created by the latest bannerBean emission,
                    // so lastLevelPosition and position both index that list.
                    val list: ArrayList<BannerBean> = levelAdapter?.list!!
                    // The fade starts from the previously shown page's mask colour. Page position
                    // plus one gives the 1-based level that updateData expects.
                    setBgColor(Color.parseColor(list[lastLevelPosition].levelMaskColor), Color.parseColor(list[position].levelMaskColor))
                    lastLevelPosition = position
                    mDataBinding.imageSwitcher.setImageResource(list[position].levelMask)
                    mAdapterRankPrivilege.updateData(position + 1)//数字转化成和等级对应的
                }
            })
        }
    }

    /** 创建两个ImageView进行切换 */
    private fun initImageSwitcher() {
        //ImageSwitcher设置Factory，在其内部创建ImageView对象
        mDataBinding.imageSwitcher.setFactory {
            // ImageSwitcher calls this factory for each of its two child views, and they alternate
            // on each setImageResource.
            val imageView = ImageView(mContext)
            //按比例缩放图片填满容器，超出部分裁剪
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return@setFactory imageView
        }
        mDataBinding.imageSwitcher
            .setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mDataBinding.imageSwitcher
            .setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
    }

    /**
     * ObjectAnimator sets backgroundColor on imageSwitcher through its setter, and ArgbEvaluator
     * blends each channel. The fade runs over 500 ms. When the old and new colours are equal, the
     * colour is simply applied with no visible change.
     */
    private fun setBgColor(oldColor: Int, newColor: Int) {
        ObjectAnimator.ofObject(
            mDataBinding.imageSwitcher, //view控件
            "backgroundColor", //颜色属性，不要有单词写错
            ArgbEvaluator(),
            oldColor, newColor //初始颜色，结束颜色
        ).also {
            it.setEvaluator(ArgbEvaluator())
            it.duration = 500 //动画时长
            it.interpolator = AccelerateDecelerateInterpolator() //变化速率
            it.start()
        }
    }

    override fun createObserver() {
        mViewModel.bannerBean.observe(this) {
            levelAdapter = LevelAdapter(mContext, it)
            // Keeping every page offscreen means no banner page is destroyed while swiping.
            mDataBinding.viewPager.offscreenPageLimit = it.size //ViewPager的预加载数量，默认为1

            // The start and end colour are the same, so the first level's colour shows at once
            // without a fade.
            setBgColor(Color.parseColor(it[0].levelMaskColor), Color.parseColor(it[0].levelMaskColor))//默认进来LV.1显示背景
            // Reset with the new list so the next onPageSelected fades from page 0's colour and
            // never indexes a stale position.
            lastLevelPosition = 0
            mDataBinding.imageSwitcher.setImageResource(it[0].levelMask)//LV.1 的ImageSwitcher图
            mDataBinding.viewPager.adapter = levelAdapter
            val userInfoBean = CommonApp.getInstance().getUserInfoBean()
            // Levels are 1-based and pages are 0-based, so level 3 selects page 2. Moving to a
            // page other than 0 fires onPageSelected, which fades from page 0 and updates the
            // highlighted privilege group.
            mDataBinding.viewPager.setCurrentItem(userInfoBean.userLevelDataDTO.level - 1)
        }

        mViewModel.rankPrivilegeBean.observe(this) {
            if (it != null) {
                // The stored user level is passed to updateData as it is, since it is already
                // 1-based. The page listener adds one to its 0-based position to match.
                mAdapterRankPrivilege.vbLoad(it, 1, mDataBinding.refreshLayout)
                mDataBinding.includeRankPrivilege.layoutTitle.visibility = View.VISIBLE
                val userInfoBean = CommonApp.getInstance().getUserInfoBean()
                mAdapterRankPrivilege.updateData(userInfoBean.userLevelDataDTO.level)//数字转化成和等级对应的
            }
        }

        mViewModel.upgradeTaskBean.observe(this) {
            if (it != null) {
                // The task section title stays hidden until the first non-null task list arrives.
                mAdapterUpgradeTask.vbLoad(it, 1, mDataBinding.refreshLayout)
                mDataBinding.includeUpgradeTask.tvTitle.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the privilege details at position 0 with an empty equities_id. It acts only
            // after the privilege list has loaded, and, unlike item taps, it records no click.
            mDataBinding.includeRankPrivilege.tvDetails.id -> {
                if (mViewModel.rankPrivilegeBean.value != null) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("bean",mViewModel.rankPrivilegeBean.value)
                    bundle.putInt("position", 0)
                    bundle.putString("equities_id", "")

                    this@MyGrowthActivity.goActivity(RankPrivilegeDetailsActivity::class.java, bundle)
                }
            }

        }
    }

    /**
     * This also runs on the first resume, so the initial load comes from here. Returning from the
     * detail or web screens reloads the user's data.
     */
    override fun onResume() {
        super.onResume()
        //返回的时候必须刷新一下
        mViewModel.getUserData()
    }
}
