/*
 * Shows a full-screen list of music tracks that slides in from the right with no dimming; tapping
 * a row reports its bean to the caller and closes the dialog. setData appends beans before
 * initData loads them into a lazily built adapter. refreshData redraws every row after the caller
 * changes isPlay flags. show and dismiss each report visibility to an optional listener after the
 * base call, so a tap gives the bean callback first and then false.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.player.R
import com.evvevik.player.bean.AliPlayerUrlBean
import com.evvevik.player.databinding.PDialogMusicSelectBinding
import com.evvevik.player.databinding.PDialogMusicSelectItemBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MusicSelectDialog(mContext: Context) : VBDialog<PDialogMusicSelectBinding>(mContext) {

    private var listener: ((bean: AliPlayerUrlBean) -> Unit?)? = null
    private var listenerShow: ((show: Boolean) -> Unit?)? = null
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }

    fun setClickListener(listener: (bean: AliPlayerUrlBean) -> Unit): MusicSelectDialog {
        this.listener = listener
        return this
    }

    fun setShowListener(listener: (show: Boolean) -> Unit): MusicSelectDialog {
        this.listenerShow = listener
        return this
    }

    override fun useDim(): Boolean {
        return false
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    /**
     * setData only appends and nothing here clears the list, so repeated calls on one instance add
     * duplicate rows.
     */
    private val list: ArrayList<AliPlayerUrlBean> = arrayListOf()

    override fun initData() {
        mDataBinding.setV(this@MusicSelectDialog)

        adapter.vbLoad(list)
    }

    fun setData(list: List<AliPlayerUrlBean>): MusicSelectDialog {
        this.list.addAll(list)
        return this
    }

    /**
     * Rebinds every row. This is needed after isPlay changes because convert reads the flag only
     * when a row is bound.
     */
    fun refreshData() {
        adapter.notifyDataSetChanged()
    }


    /**
     * Built on first access, which happens in initData, so the recycler view binding must already
     * exist. It sets an 8-unit divider, a linear layout and the click handler.
     */
    private val adapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(8)
            setCludeVisible(true)
        }.vbLinear(MusicAdapter().apply {
            // position indexes the adapter's own data, so the bean matches the tapped row. The
            // dismiss that follows also fires the show listener with false.
            vbConfig(onItemClick = { _, view, position ->
                val bean = this.data[position]
                listener?.invoke(bean)
                dismiss()
            })
        })
    }

    override fun show() {
        super.show()
        listenerShow?.invoke(true)
    }

    override fun dismiss() {
        super.dismiss()
        listenerShow?.invoke(false)
    }

    class MusicAdapter :
        BaseQuickAdapter<AliPlayerUrlBean, BaseDataBindingHolder<PDialogMusicSelectItemBinding>>(R.layout.p_dialog_music_select_item) {

        override fun convert(
            holder: BaseDataBindingHolder<PDialogMusicSelectItemBinding>,
            bean: AliPlayerUrlBean
        ) {
            val mDb = holder.dataBinding
            mDb?.let { db ->
                db.setBean(bean)
                // The playing row shows the animation on a 16dp rounded background in one colour,
                // and every other row hides it on another. Both branches set both views so
                // recycled rows never keep stale state.
                if (bean.isPlay) {
                    db.animationView.visibility= View.VISIBLE
                    db.layoutContent.background =
                        DrawableCreator.Builder()
                            .setCornersRadius(16.vbDp2px2Float())
                            .setSolidColor(Color.parseColor("#FF2451"))
                            .build()
                } else {
                    db.animationView.visibility= View.GONE
                    db.layoutContent.background =
                        DrawableCreator.Builder()
                            .setCornersRadius(16.vbDp2px2Float())
                            .setSolidColor(Color.parseColor("#494848"))
                            .build()
                }
                // Applies the bean binding at once instead of on the next frame, so the row is
                // correct before it is drawn.
                db.executePendingBindings()
            }
        }
    }
}
