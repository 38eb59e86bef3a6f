/*
 * Shows the music/exercise home screen for one device id, taken from the DEVICE_TYPE extra or the
 * PRODUCT_ID query parameter. initData asks MusicViewModel to load data for that id.
 * createObserver then fills the banner, recommend, theme, special and hot sections as each
 * LiveData emits, and makes a section visible only when it has data. Adapters receive this
 * activity as their MusicItemListener, so item taps go to onItem and "more" taps go to onMore,
 * which open other activities and record tagClick events. A per-device mmkv flag limits the reward
 * dialog to one successful showing.
 */
package com.evvevik.home.music

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.greendao.GreenDaoHelper
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.home.R
import com.evvevik.home.adapter.MusicHotMoreAdapter
import com.evvevik.home.adapter.MusicItemListener
import com.evvevik.home.adapter.MusicItemMoreEnum
import com.evvevik.home.adapter.MusicRecommendAdapter
import com.evvevik.home.adapter.MusicSpecialAdapter
import com.evvevik.home.adapter.MusicThemeAdapter
import com.evvevik.home.bean.MusicSpecialBean
import com.evvevik.home.bean.MusicThemeBean
import com.evvevik.home.databinding.HAvtivityMusicBinding
import com.evvevik.home.dialog.MusicHintDialog
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import kotlin.math.abs

/**
 * @Description: 运动界面
 */
class MusicActivity : VBActivity<HAvtivityMusicBinding, MusicViewModel>(),
        View.OnClickListener, MusicItemListener {

    /**
     * The DEVICE_TYPE extra wins over the URI query parameter. The id can be null: the request
     * then gets an empty string, but the string templates in the mmkv key embed "null".
     */
    private val equipmentId by lazy {
        intent.run { this.extras?.getString("DEVICE_TYPE") ?: data?.getQueryParameter("PRODUCT_ID") }
    }

    /**
     * The setup runs lazily on the first bannerBean emission. The loader and the click handler
     * assume every model is a BannerBean.
     */
    private val mBanner by lazy {
        mDataBinding.banner.apply {
            loadImage { _, model, view, _ ->
                (view as ImageView).scaleType = ImageView.ScaleType.CENTER
                view.vbLoad((model as BannerBean).image)
            }
            setOnItemClickListener { banner, model, view, position ->
                if (model is BannerBean) IntentApp.bannerIntent(mContext, model)
            }
        }
    }

    /**
     * The adapter gets this activity as its listener, so taps on recommended courses arrive in
     * onItem and onMore here.
     */
    private val adapterRecommend by lazy {
        mDataBinding.recyclerViewRecommend.run {
            this.vbDivider {
                setDivider(14)
                setCludeVisible(true)
            }.vbLinearHorizontal(MusicRecommendAdapter(this@MusicActivity))
        }
    }

    private val adapterTheme by lazy {
        mDataBinding.recyclerViewTheme.run {
            // The theme adapter also receives this activity's class name alongside the listener.
            this.vbLinear(MusicThemeAdapter(this@MusicActivity, this@MusicActivity.javaClass.name))
        }
    }

    private val adapterSpecial by lazy {
        mDataBinding.recyclerViewSpecial.run {
            this.vbDivider {
                setDivider(14)
                setCludeVisible(true)
            }.vbLinearHorizontal(MusicSpecialAdapter(this@MusicActivity))
        }
    }

    private val adapterHot by lazy {
        mDataBinding.recyclerViewHot.run {
            this.vbDivider {
                setDivider(12)
                setEndVisible(true)
            }.vbLinear(
                MusicHotMoreAdapter(R.layout.h_activity_music_item_hot, this@MusicActivity, this@MusicActivity.javaClass.name)
            )
        }
    }

    override fun initData() {
        //加载布局
        mDataBinding.v = this
        //获取配置数据
        mViewModel.getData(equipmentId ?: "")
        // Only device id "2" overrides the collapsing toolbar title.
        if (equipmentId == "2") {
            mDataBinding.collapsingToolbarLayout.title = "全智能控速调坡"
        }
        //首次进入是否提醒领取
        if (!mmkvGet("MUSIC_MERIT_DIALOG$equipmentId", false)) {
            mViewModel.getBannerDialogData()
        }
        mDataBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //计算已经滚动的比例
            val alpha = ((abs(verticalOffset * 1.0f)) / appBarLayout.totalScrollRange)
            val bgColorWithAlpha = changeAlpha(Color.parseColor("#000000"), alpha)
            mDataBinding.ivBack.setColorFilter(bgColorWithAlpha)
        }
    }

    override fun createObserver() {
        //轮播图广告
        mViewModel.bannerBean.observe(this) {
            it?.run {
                // Autoplay is enabled only when there is more than one advert.
                mBanner.setAutoPlayAble(adverts.size > 1)
                mBanner.setBannerData(adverts)
            }
        }
        //提醒框
        mViewModel.bannerDialogBean.observe(this) {
            it?.run {
                if (adverts.isNotEmpty()) {
                    //显示提醒并存储已提醒状态
                    MusicHintDialog(mContext as FragmentActivity, adverts[0]).show()
                    mmkvSet("MUSIC_MERIT_DIALOG$equipmentId", true)
                }
            }
        }
        //推荐课程
        mViewModel.recommendBean.observe(this) {
            it?.run {
                // Seven courses show the first five and reveal the "more" link. Exactly five also
                // reveal it. Three are shown in full, and the link keeps its layout visibility.
                if (this.size >= 5) {
                    mDataBinding.tvRecommendMore.visibility = View.VISIBLE
                    adapterRecommend.vbLoad(this.subList(0, 5))
                } else {
                    adapterRecommend.vbLoad(this)
                }
                // The recommend section is made visible only for a non-empty list.
                if (this.size > 0) {
                    mDataBinding.layoutRecommend.visibility = View.VISIBLE
                }
            }
        }
        //课程主题
        mViewModel.themeBean.observe(this) {
            it?.run {
                // An empty records list leaves the theme list untouched.
                if (records.isNotEmpty()) {
                    mDataBinding.recyclerViewTheme.visibility = View.VISIBLE
                    adapterTheme.vbLoad(records)
                }
            }
        }
        //专题
        mViewModel.specialBean.observe(this) {
            it?.run {
                if (records.isNotEmpty()) {
                    mDataBinding.layoutSpecial.visibility = View.VISIBLE
                    adapterSpecial.vbLoad(records)
                }
            }
        }
        //热门展示
        mViewModel.hotBean.observe(this) {
            if (it != null && it.isNotEmpty()) {
                mDataBinding.layoutHot.visibility = View.VISIBLE
                // Four or more items are cut to the first three; the rest are reached through the
                // hot "more" link.
                if (it.size > 3) {
                    adapterHot.vbLoad(it.subList(0, 3))
                } else {
                    adapterHot.vbLoad(it)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Dispatches by view id for the views wired to this listener; other ids are ignored.
        when (v.id) {
            mDataBinding.tvRecommendMore.id -> onMore(MusicItemMoreEnum.MORE_RECOMMEND)
            mDataBinding.tvHotMore.id -> onMore(MusicItemMoreEnum.MORE_HOT)
            mDataBinding.flBack.id -> onBackPressed()
        }
    }

    override fun onItem(courseId: String) {
        // Opens course details for the tapped id, then records the click with that course id.
        RouterConstant.RouterMusicDetailsActivity().go(this, courseId)
        //埋点
        "btn_intelligent_control_recommend_course".tagClick(hashMapOf("course_id" to courseId))
    }

    /**
     * MORE_THEME and MORE_SPECIAL cast any to their record type, so callers must pass the matching
     * record. The other branches ignore it.
     */
    override fun onMore(enum: MusicItemMoreEnum, any: Any?) {
        when (enum) {
            //推荐更多
            MusicItemMoreEnum.MORE_RECOMMEND -> {
                //埋点
                "btn_intelligent_control_recommend_more".tagClick()

                // Forwards this screen's own extras, so the next screen receives the same device
                // type.
                goActivity(MusicRecommendMoreActivity::class.java, intent.extras)
            }
            //主题更多
            MusicItemMoreEnum.MORE_THEME -> (any as MusicThemeBean.Record).run {
                val bundleData = Bundle().apply {
                    putString("themeId", themeId)
                    putString("themeName", themeName)
                }
                //埋点
                "btn_intelligent_control_theme_more".tagClick(hashMapOf("theme_id" to themeId))

                goActivity(MusicThemeMoreActivity::class.java, bundleData)
            }
            //专题更多
            MusicItemMoreEnum.MORE_SPECIAL -> (any as MusicSpecialBean.Record).run {
                val bundleData = Bundle().apply {
                    putString("themeId", themeId)
                    putString("cover", cover)
                    putString("introduce", introduce)
                    putString("themeName", themeName)
                }
                goActivity(MusicSpecialMoreActivity::class.java, bundleData)
            }
            //热门更多
            MusicItemMoreEnum.MORE_HOT -> {

                //埋点
                "btn_intelligent_control_exercise_more".tagClick()

                goActivity(MusicHotMoreActivity::class.java, intent.extras)
            }
            else -> {}
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // finishAfterTransition follows the default back handling so the exit uses the transition
        // animation.
        super.onBackPressed()
        //转场动画
        finishAfterTransition()
    }

    override fun onResume() {
        super.onResume()
        //删除所有训练数据
        GreenDaoHelper.getInstance().deleteDataAll()
    }

}
