/*
 * A bottom dialog previews an image and offers five share entries. The image is passed in as a
 * string and decoded by string2Bitmap. Each tap in the five-column grid shows a toast, calls
 * shareImg with the entry's code and dismisses. There is no result callback, and the close view
 * only dismisses.
 */
package com.evvevik.share_export.dialog

import android.app.Activity
import android.view.View
import com.evvevik.share_export.R
import com.evvevik.share_export.adapter.ShareAdapter
import com.evvevik.share_export.bean.ShareBean
import com.evvevik.share_export.databinding.SeDialogShareWebImageBinding
import com.evvevik.share_export.utils.shareImg
import com.evvevik.share_export.utils.string2Bitmap
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import me.jessyan.autosize.AutoSize

class ShareWebImgDialog(private var mContext: Activity, private var imgBytes: String, private var title: String) :
    VBDialog<SeDialogShareWebImageBinding>(mContext),
    View.OnClickListener {


    /**
     * Five columns hold all five entries in a single row.
     */
    private val labelAdapter by lazy {
        mDataBinding.recyclerViewShare.vbGrid(ShareAdapter(), 5)
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvTitle.text = title
        // The string is decoded here for display and decoded again at click time. The bitmap shown
        // is not reused.
        mDataBinding.ivShare.setImageBitmap(imgBytes.string2Bitmap())
        val beans = arrayListOf<ShareBean>()
        beans.add(ShareBean("保存图片", R.mipmap.icon_save_white, -1))
        beans.add(ShareBean("微信好友", R.mipmap.icon_wechat_white, 0))
        beans.add(ShareBean("朋友圈", R.mipmap.icon_friends_white, 1))
        beans.add(ShareBean("QQ", R.mipmap.icon_qq_white, 2))
        // Code 3 is the only code beyond those in ShareWallDialog. It matches the fourth share
        // code in VideoShareDialog.
        beans.add(ShareBean("微博", R.mipmap.icon_weibo_white, 3))
        labelAdapter.vbLoad(beans.toMutableList())
        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ShareBean
            if (item.code == -1) {
                "正在保存图片".vbToast()
            } else {
                "正在前往分享".vbToast()
            }
            // Calls to shareImg use the same codes as ShareWallDialog, with -1 for the save entry.
            shareImg(mContext, imgBytes.string2Bitmap(), item.code)
            dismiss()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                dismiss()
            }
        }
    }

    override fun show() {
        // Density is converted the same way as in ShareWallDialog, before the window is shown.
        AutoSize.autoConvertDensity(mContext, 375f, true)
        super.show()
    }

    override fun useDimAmount(): Float {
        return 0.7f
    }
}
