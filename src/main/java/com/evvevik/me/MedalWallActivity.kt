/*
 * Shows the signed-in user's medal wall and lets the user share it as a single image. initData
 * sets up the title bar, binds the list adapter and requests medal data. createObserver fills the
 * header from the app-wide user info, then loads each list emission into the adapter. Once the
 * list has items, a share button appears. Sharing temporarily changes which overlays are visible,
 * draws the whole scroll view into a bitmap and passes it to ShareUtil.
 */
package com.evvevik.me

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.SpanUtils
import com.evvevik.me.adapter.MedalWallAdapter
import com.evvevik.me.databinding.MActivityMedalWallBinding
import com.evvevik.me.viewmodel.MedalViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MedalWallActivity : VBActivity<MActivityMedalWallBinding, MedalViewModel>(),
    View.OnClickListener {
    /**
     * Holds the value returned by vbLoad after each list emission.
     */
    private var page = 1

    /**
     * The first access attaches the adapter to the recycler view with a linear layout and
     * registers the empty-state layout, so it must be touched before data arrives.
     */
    private val mAdapter: MedalWallAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(MedalWallAdapter()).apply {
            vbConfig(
                emptyView = context.vbGetLayoutView(R.layout.m_activity_medal_wall_empty)
            )
        }
    }

    /**
     * Always passes false for the requested dark-font flag, keeping status bar text light over the
     * translucent header.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun useTranslucent(): Boolean = true

    override fun initData() {
        // Exposes the activity to the layout as its binding variable v.
        mDataBinding.v = this
        initTitleBar()
        // A bare reference that only forces the lazy adapter setup.
        mAdapter
        mViewModel.getMedalWallData()
    }

    private fun initTitleBar(){
        // With a translucent status bar, the spacer view keeps the toolbar below the system bar.
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft { onBackPressed() }
        mDataBinding.titleBar.setTitle(getString(R.string.m_string_medal_wall_title), Color.parseColor("#ffffff"), false)
        // Tints the back icon white to match the white title.
        mDataBinding.titleBar.mDataBinding.ivLeft.vbSetColor("#ffffff")
    }

    override fun createObserver() {
        // The header comes from the cached user info in CommonApp, not from the medal list, so it
        // shows whatever was last stored there.
        val userInfoBean = CommonApp.instance.userInfoBean
        mDataBinding.ivAvatar.vbLoadCircle(userInfoBean.userBasicDataDTO.avatar)
        mDataBinding.tvNickName.text = userInfoBean.userBasicDataDTO.nickname
        // The avatar frame stays at its layout visibility unless avatarBox has text.
        if(!userInfoBean.userLevelDataDTO.avatarBox.isNullOrEmpty()){
            mDataBinding.ivAvatarMask.visibility = View.VISIBLE
            mDataBinding.ivAvatarMask.vbLoad(userInfoBean.userLevelDataDTO.avatarBox)
        }

        // Builds the medal line as three spans: white text, the bold blue medal count, then white
        // text.
        SpanUtils.with(mDataBinding.tvMedal)
            .append("已点亮").setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("${userInfoBean.userMedalInfoDataDTO.userMedalSize}").setBold().setForegroundColor(Color.parseColor("#00BBFF"))
            .append("枚勋章").setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()

        // Null emissions are ignored.
        mViewModel.medalWallBean.observe(this) {
            it?.let { list ->
                page = mAdapter.vbLoad(list)
                // The share button is added only when the adapter holds at least one item, and it
                // is set again on every non-empty emission.
                if(mAdapter.data.size>0){
                    mDataBinding.titleBar.setRight(R.mipmap.m_icon_share) {
                        saveImg()
                        tagClick("btn_medal_wall_share")
                    }
                }
            }
        }
    }

    /**
     * The title bar is hidden and the QR code and watermark are shown before capture, so the image
     * contains them. All three are restored after the share call returns.
     */
    private fun saveImg() {
        lifecycleScope.launch {
            mDataBinding.titleBar.visibility = View.INVISIBLE
            mDataBinding.ivQr.visibility = View.VISIBLE
            mDataBinding.ivWatermark.visibility = View.VISIBLE
            // Capture runs on the main dispatcher, as views must be drawn there; the UI waits on await before sharing.
            val filePath = async(Dispatchers.Main) {
                val scrollView = mDataBinding.scrollView
                val bm = getScrollScreenShot(scrollView)
                bm
            }.await()
            // The capture returns null when the content height is zero or drawing throws, and then
            // sharing is skipped. The visibility changes are still undone.
            if (filePath != null) {
                ShareUtil.imageShare(this@MedalWallActivity, filePath)
            }
            mDataBinding.titleBar.visibility = View.VISIBLE
            mDataBinding.ivQr.visibility = View.INVISIBLE
            mDataBinding.ivWatermark.visibility = View.INVISIBLE
        }
    }

    private var fileUrl : String? = null


    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight, into a bitmap.
     */
     fun getScrollScreenShot(view: NestedScrollView?): Bitmap? {
        try {
            if (view != null) {
                // The height is the sum of the children's heights, not the viewport height. For
                // example, a single 2400 px child in a shorter scroll view gives a 2400 px tall
                // bitmap at the view's width.
                var height = 0
                for (i in 0 until view.childCount) {
                    height += view.getChildAt(i).height
                }
                if (height > 0) {
                    // RGB_565 uses 2 bytes per pixel with no alpha, so a 1080×2400 capture takes
                    // 5,184,000 bytes.
                    val bitmap = Bitmap.createBitmap(
                        view.width,
                        height,
                        Bitmap.Config.RGB_565
                    )
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    return bitmap
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
