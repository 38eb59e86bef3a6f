/*
 * Binds one BannerBean into this holder's icon, title and remark views and colors both texts from
 * the isJy flag given at construction. initView must run first, because onBind and updateTitle
 * reach the views only through the fields it fills, and until then the safe calls skip every
 * access.
 */
package com.evvevik.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvevik.common.bean.BannerBean
import com.evvevik.home.R
import com.evvevik.transformerslayout.holder.Holder
import com.v.base.utils.vbLoad

class NavAdapter(itemView: View, private var isJy: Boolean? = false) : Holder<BannerBean>(itemView) {
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var remark: TextView? = null

    override fun initView(itemView: View) {
        icon = itemView.findViewById<ImageView>(R.id.ivTopic)
        title = itemView.findViewById<TextView>(R.id.tvTitle)
        remark = itemView.findViewById<TextView>(R.id.tvRemark)
    }

    /**
     * Null data leaves the icon as it was but sets both texts to null; the color is applied again
     * on every bind.
     */
    override fun onBind(context: Context?, list: List<BannerBean?>?, data: BannerBean?, position: Int) {
        data?.image?.let { url ->
            icon?.vbLoad(url)
        }
        title?.text = data?.title
        remark?.text = data?.remark
        // Uses the constructor flag, so this holder keeps the color scheme it was created with.
        updateTitle(isJy)
    }

    /**
     * isJy 为 true 时使用浅色文字，否则使用深色文字
     */
    fun updateTitle(isJy: Boolean? = false){
        // Comparing with true sends a null flag to the dark branch.
        if(isJy == true){
            title?.setTextColor(Color.parseColor("#FCECE1"))
            remark?.setTextColor(Color.parseColor("#FCECE1"))
        }else{
            title?.setTextColor(Color.parseColor("#363A44"))
            remark?.setTextColor(Color.parseColor("#363A44"))
        }
    }
}
