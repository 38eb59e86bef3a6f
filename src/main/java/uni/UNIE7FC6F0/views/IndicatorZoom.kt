/*
 * Builds a tab strip for a ViewPager on top of MagicIndicator's CommonNavigator, where each tab is
 * an inflated icon-and-title view that switches between "off" and "on" icons and text colours as
 * the pager selection moves. The constructor can install a fragment adapter on the pager, then
 * supplies a navigator adapter whose title views read the mutable icon arrays and the mIsJy and
 * mIsVip flags whenever a tab is selected or deselected. setIconData and setIconVipData swap those
 * values and make the navigator rebuild its titles. create must be called to attach the navigator
 * to a MagicIndicator and bind it to the pager.
 */
package uni.UNIE7FC6F0.views

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.v.base.VBFragmentAdapter
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity

/**
 * The titles, iconOffs and iconOns arrays are indexed in parallel by tab position, so each icon
 * array needs at least as many entries as there are titles.
 */
class IndicatorZoom(
    context: Context,
    val viewPager: ViewPager,
    titles: Array<String>,
    iconOffs: IntArray,
    iconOns: IntArray,
    fragments: ArrayList<Fragment>? = null
) : CommonNavigator(context) {
    /**
     * These are read each time a tab is bound, selected or deselected, so replacing them changes
     * later icons without touching the pager.
     */
    var mIconOffs: IntArray? = iconOffs
    var mIconOns: IntArray? = iconOns
    /**
     * When true, mIsJy takes over the selected-tab styling, and mIsVip then only affects
     * deselected text colour.
     */
    var mIsJy = false
    var mIsVip = false

    init {
        //提前加载全部页面
        viewPager.offscreenPageLimit = titles.size
        //viewpager需要fragments参数，传递
        if (fragments != null) {
            if (context is AppCompatActivity) {
                viewPager.adapter = VBFragmentAdapter(context.supportFragmentManager, fragments, titles)
            } else if (context is Fragment) {
                viewPager.adapter = VBFragmentAdapter(context.childFragmentManager, fragments, titles)
            }
        }

        adjustMode = true     //是否平分
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val gmtv = CommonPagerTitleView(context)
                val iView = LayoutInflater.from(context).inflate(R.layout.base_main_tab_view, null)
                val ivimg: ImageView = iView.findViewById(R.id.tab_img)

                val tvView: TextView = iView.findViewById(R.id.tab_view)
                val tvMsgNum: TextView = iView.findViewById(R.id.tvMsgNum)

                tvView.text = titles[index]
                // Each tab starts in its off state, and the selection listener later switches the
                // current tab to its on icon.
                ivimg.setImageResource(mIconOffs!![index])

                gmtv.contentView = iView
                gmtv.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener  {
                    override fun onSelected(index: Int, totalCount: Int) {
                        var colorStr = ""
                        if (mIsJy) {
                            // Indices 0 and 3 get light status-bar text, and 1 and 2 get dark
                            // text. Other indices leave the status bar as it is.
                            when(index){
                                0 -> {
                                    ImmersionBar.with(context as MainActivity)
                                        .statusBarDarkFont(false)
                                        .init()
                                }
                                1,2 -> {
                                    ImmersionBar.with(context as MainActivity)
                                        .statusBarDarkFont(true)
                                        .init()
                                }
                                3 -> {
                                    ImmersionBar.with(context as MainActivity)
                                        .statusBarDarkFont(false)
                                        .init()
                                }
                            }
                            colorStr = "#fff7e1ce"
                        } else {
                            // Outside the mIsJy style, the selected colour depends only on mIsVip.
                            colorStr = if (mIsVip) {
                                "#ff725D44"
                            } else {
                                "#17D2E3"
                            }
                        }
                        tvView.setTextColor(Color.parseColor(colorStr))
                        Log.i("20230906","index::${index}  ${mIconOns!![index]}")
                        ivimg.setImageResource(mIconOns!![index])
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvView.setTextColor(Color.parseColor(
                            if (mIsVip) {
                                "#ffB5A7A0"
                            }else{
                                "#848A9B"
                            }))
                        // The listener's index is the tab's own position, so it matches the entry
                        // used when this view was built.
                        ivimg.setImageResource(mIconOffs!![index])
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                }
                // Clicking only moves the pager, and the ViewPagerHelper binding made in create
                // then drives onSelected and onDeselected.
                gmtv.setOnClickListener {
                    viewPager.currentItem = index
                }
                return gmtv
            }
        }
    }

    fun setIconData(iconOns: IntArray, iconOffs: IntArray, isJy: Boolean){
        // If the flag is unchanged, the call returns early, so new icon arrays are applied only
        // when mIsJy actually flips.
        if (mIsJy == isJy){
            return
        }
        this.mIconOffs = iconOffs
        this.mIconOns = iconOns
        this.mIsJy = isJy
        // notifyDataSetChanged makes the navigator rebuild its title views, which pick up the new
        // arrays and flags.
        adapter.notifyDataSetChanged()
    }

    fun setIconVipData(iconOns: IntArray, iconOffs: IntArray, isVip: Boolean){
        if (mIsVip == isVip){
            return
        }
        // Switching the VIP state always clears mIsJy, so the VIP or default colours apply on the
        // next selection.
        this.mIsJy = false
        this.mIconOffs = iconOffs
        this.mIconOns = iconOns
        this.mIsVip = isVip
        adapter.notifyDataSetChanged()
    }

    //将横向标题栏bind上ViewPager
    fun create(magicIndicator: MagicIndicator) {
        magicIndicator.navigator = this
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    //显示小红点
    fun setRedHotShow(){
        // Tab 3 is the fourth tab, so this needs at least four titles and a navigator that has
        // already built its title views.
        getItemView(3).findViewById<TextView>(R.id.tvMsgNum).vbVisible()
    }

    //隐藏小红点
    fun setRedHotHide(){
        getItemView(3).findViewById<TextView>(R.id.tvMsgNum).vbGone()
    }

    /**
     * Children of titleContainer follow tab order, so an index here matches a pager position.
     */
    fun getItemView(index: Int): View {
        return titleContainer.getChildAt(index)
    }
}
