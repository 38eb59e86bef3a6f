/*
 * Shows the home screen's device cards, plus an "add" card, and turns taps into onSuccess(type,
 * bean) calls. setList counts the sport devices (productType 1) before the library stores the
 * list, so convert always sees the current count when it decides whether to offer a switch button.
 * Each card's connectStatus chooses its text, colours, Bluetooth icon and click action. While a
 * device is connecting, a spinning ObjectAnimator is kept in ivStatus.tag until a connected or
 * disconnected bind cancels it. setSelect and the dataConnect* methods change the item data, then
 * rebind every row.
 */
package com.evvevik.home.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.NewHomeDeviceBean
import com.evvevik.home.databinding.HFragmentHomeDeviceItemBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class HomeDeviceAdapter(
    private val onSuccess: (type: Int, bean: NewHomeDeviceBean) -> Unit
) : BaseQuickAdapter<NewHomeDeviceBean, BaseDataBindingHolder<HFragmentHomeDeviceItemBinding>>(
    R.layout.h_fragment_home_device_item
) {
    /**
     * The DEVICE_CONNECT_* values are stored in connectStatus, while DEVICE_ON, DEVICE_OFF,
     * DEVICE_SELECT and DEVICE_FAT_SCALE are only passed as the type to onSuccess, so the numbers
     * the two groups share never meet in one field.
     */
    companion object {
        const val DEVICE_CONNECT_OFF = 0

        const val DEVICE_CONNECT_ON = 1

        const val DEVICE_CONNECT_ING = 2

        const val DEVICE_ON = 2

        const val DEVICE_OFF = 3

        const val DEVICE_SELECT = 1
        const val DEVICE_FAT_SCALE = 4//体脂称

    }

    /**
     * Only productType 1 counts, so with two such devices (count 2) each non-scale card whose
     * productType is not 3 gets a switch button; with one device it stays hidden.
     */
    private var sportsDeviceNum = 0 //运动设备数量

    init {
        // Taps on these ids go to the library's item-child-click listener. tvSubmitRight and
        // layoutContent instead get direct listeners that call onSuccess.
        addChildClickViewIds(R.id.ivDeviceIcon, R.id.tvTitle, R.id.tvAdd)
    }

    /**
     * bgOn and bgJOn are the backgrounds used while a device is disconnected; bgOff and bgJOff are
     * used while it is connected or connecting.
     */
    private var bgOn = R.drawable.h_shape_home_device_on

    private var bgOff = R.drawable.h_shape_home_device_off

    private val bgJOff = R.drawable.h_shape_home_jdevice_off

    private val bgJOn = R.drawable.h_shape_home_jdevice_on

    override fun convert(
        holder: BaseDataBindingHolder<HFragmentHomeDeviceItemBinding>,
        item: NewHomeDeviceBean
    ) {
        // If the holder has no binding, nothing is drawn for the row.
        holder.dataBinding?.apply {
            // The add card hides every device view, and its ivCover gets the plain white
            // background.
            if (item.isAddView) {
                tvAdd.vbVisible()
                layoutContent.vbGone()
                ivDeviceIcon.vbGone()
                ivMerit.vbGone()
                tvTitle.vbGone()
                tvSubmitLeft.vbGone()
                tvSubmitRight.vbGone()
                ivCover.background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.h_shape_white_bg
                )
            } else {
                setButtonUI(this, item)
            }
            // Applies the binding right away, so a recycled row does not briefly show the previous
            // item's content.
            this.executePendingBindings()
        }


    }

    override fun setList(list: Collection<NewHomeDeviceBean>?) {
        // Reset before counting, so a null list or a new list leaves no count from the last one.
        // super.setList is called last because it triggers the rebinds that read this count.
        sportsDeviceNum = 0
        list?.forEach {
            if (it.bean.productType == 1) {
                sportsDeviceNum += 1
            }
        }
        super.setList(list)
    }

    /**
     * 设置按钮状态
     */
    private fun setButtonUI(
        binding: HFragmentHomeDeviceItemBinding,
        bean: NewHomeDeviceBean
    ) {
        var temp = bean.bean
        // brandType 2 uses the "j" drawables and darker text colours; all other brands get the
        // white card.
        if (temp.brandType == 2) {
            binding.ivCover.background =
                AppCompatResources.getDrawable(context, R.drawable.h_bg_img_jdevice)
            binding.tvTitle.setTextColor(android.graphics.Color.parseColor("#ffffd2b3"))
            val drawable: Drawable? =
                AppCompatResources.getDrawable(context, R.drawable.h_home_jarrow_end)
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
            // would not show.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvTitle.setCompoundDrawables(null, null, drawable, null)
            binding.tvSubmitRight.background =
                AppCompatResources.getDrawable(context, R.drawable.h_shape_home_jdevice_on)
            binding.tvSubmitRight.setTextColor(android.graphics.Color.parseColor("#39404D"))
        } else {
            binding.ivCover.background =
                AppCompatResources.getDrawable(context, R.drawable.h_shape_white_bg)
            binding.tvTitle.setTextColor(android.graphics.Color.parseColor("#ff363a44"))
            val drawable: Drawable? =
                AppCompatResources.getDrawable(context, R.mipmap.h_icon_arrow_right_black)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            binding.tvTitle.setCompoundDrawables(null, null, drawable, null)
            binding.tvSubmitRight.background =
                AppCompatResources.getDrawable(context, R.drawable.h_shape_home_device_on)
            binding.tvSubmitRight.setTextColor(android.graphics.Color.parseColor("#ffffff"))
        }
        binding.apply {
            // Rows are recycled, so every visibility, listener and alpha value that the branches
            // below may change is reset first.
            tvAdd.visibility = View.GONE
            ivDeviceIcon.visibility = View.VISIBLE
            ivMerit.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvSubmitLeft.visibility = View.VISIBLE
            tvSubmitRight.visibility = View.VISIBLE
            ivStatus.visibility = View.VISIBLE
            layoutContent.setOnClickListener(null)
            tvSubmitRight.setOnClickListener(null)
            tvSubmitRight.alpha = 1.0f
            layoutContent.vbVisible()
            bean.bean.apply {
                //设置图片 标题
                ivDeviceIcon.vbLoad(cover)
                // An empty alias falls back to the Bluetooth name.
                tvTitle.text =
                    if (deviceAlias.isEmpty()) bluetoothName else deviceAlias

                ivMerit.visibility =
                    if (isMerit == 1) View.VISIBLE else View.GONE

                // Items whose productId is "41" hide the connect area and get only a button that
                // reports DEVICE_FAT_SCALE.
                if (productId == "41") {
                    layoutContent.vbGone()
                    tvSubmitRight.setText("称体重")
                    tvSubmitRight.setOnClickListener {
                        onSuccess(DEVICE_FAT_SCALE, bean)

                    }
                } else {
                    //设置按钮状态
                    if (sportsDeviceNum > 1 && productType != 3) {
                        tvSubmitRight.vbVisible()
                        setConnectUi(binding, bean)
                        // The selected device shows a dimmed label. Its listener was cleared
                        // above, so tapping it does nothing.
                        if (bean.select) {
                            tvSubmitRight.text = "当前设备"
                            tvSubmitRight.alpha = 0.3f
                        } else {
                            tvSubmitRight.text = "切换设备"
                            tvSubmitRight.setOnClickListener {
                                onSuccess(DEVICE_SELECT, bean)
                            }
                        }
                    } else {
                        tvSubmitRight.vbGone()
                        setConnectUi(binding, bean)
                        ivLine.vbVisible()
                        // Returning here skips the ivLine check below, so the divider stays
                        // visible on these cards.
                        return
                    }
                }


            }
        }
        binding.apply {
            // The divider follows layoutContent, so it is hidden on "41" cards, where that area is
            // gone.
            if (layoutContent.visibility == View.VISIBLE) {
                ivLine.vbVisible()
            } else {
                ivLine.vbGone()
            }
        }
    }

    /**
     * 设置连接设备的连接状态
     */
    private fun setConnectUi(
        binding: HFragmentHomeDeviceItemBinding,
        deviceBean: NewHomeDeviceBean
    ) {

        // The tag is read once, before the switch, so each branch sees the animator, if any, that
        // was left by an earlier bind.
        var tag = binding.ivStatus.tag

        when (deviceBean.connectStatus) {
            DEVICE_CONNECT_OFF -> {//未连接
                if (tag != null && tag is ObjectAnimator) {
                    cancelAnimConnecting(binding.ivStatus, tag)
                }
                binding.apply {
                    ivStatus.vbGone()
                    tvSubmitLeft.text = "连接设备"
                    if (deviceBean.bean.brandType == 2) {
                        layoutContent.setBackgroundResource(bgJOn)
                        tvSubmitLeft.setTextColor(android.graphics.Color.parseColor("#39404D"))

                    } else {
                        layoutContent.setBackgroundResource(bgOn)
                        tvSubmitLeft.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
                    }
                    // A disconnected card asks for a connection (DEVICE_ON); a connected card asks
                    // for a disconnect (DEVICE_OFF).
                    layoutContent.setOnClickListener { onSuccess.invoke(DEVICE_ON, deviceBean) }
                }

            }
            DEVICE_CONNECT_ON -> {//已连接
                if (tag != null && tag is ObjectAnimator) {
                    cancelAnimConnecting(binding.ivStatus, tag)
                }
                binding.apply {
                    ivStatus.vbVisible()
                    tvSubmitLeft.text = "断开连接"
                    if (deviceBean.bean.brandType == 2) {
                        ivStatus.setImageResource(R.mipmap.h_icon_bluetooth_black)
                        layoutContent.setBackgroundResource(bgJOff)
                        tvSubmitLeft.setTextColor(android.graphics.Color.parseColor("#643820"))
                    } else {
                        ivStatus.setImageResource(R.mipmap.h_icon_bluetooth)
                        layoutContent.setBackgroundResource(bgOff)
                        tvSubmitLeft.setTextColor(android.graphics.Color.parseColor("#16D2E3"))
                    }
                    layoutContent.setOnClickListener { onSuccess.invoke(DEVICE_OFF, deviceBean) }

                }
            }
            DEVICE_CONNECT_ING -> {//连接中
                binding.apply {
                    ivStatus.vbVisible()
                    tvSubmitLeft.text = "连接中..."
                    if (deviceBean.bean.brandType == 2) {
                        ivStatus.setImageResource(R.mipmap.h_icon_device_connecting_black)
                        layoutContent.setBackgroundResource(bgJOff)
                        tvSubmitLeft.setTextColor(Color.parseColor("#643820"))
                    } else {
                        ivStatus.setImageResource(R.mipmap.h_icon_device_connecting)
                        layoutContent.setBackgroundResource(bgOff)
                        tvSubmitLeft.setTextColor(android.graphics.Color.parseColor("#16D2E3"))
                    }
                    // A new animator starts only when none is stored, so rebinding a card that is
                    // still connecting does not stack a second spin.
                    if (tag == null) {
                        ivStatus.tag = startAnimConnecting(ivStatus)
                    }
                    // Taps are ignored while the connection is in progress.
                    layoutContent.setOnClickListener(null)
                }

            }

        }

    }

    /**
     * 选择设备
     */
    fun setSelect(position: Int): NewHomeDeviceBean {
        // Clearing every flag first keeps at most one item selected. The returned bean is the one
        // just chosen, and a position outside data throws.
        data.forEach {
            it.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
        return data[position]
    }

    /**
     * 设置连接状态
     */
    fun dataConnectOff(position: Int) {
        setConnectStatus(position, DEVICE_CONNECT_OFF)
    }

    fun dataConnectOn(position: Int) {
        setConnectStatus(position, DEVICE_CONNECT_ON)
    }

    fun dataConnectIng(position: Int) {
        setConnectStatus(position, DEVICE_CONNECT_ING)
    }

    /**
     * Changing the status and rebinding every row lets setConnectUi start or stop the spinner on
     * the next bind.
     */
    private fun setConnectStatus(position: Int, code: Int) {
        data[position].connectStatus = code
        notifyDataSetChanged()
    }

    /**
     * 连接中动画
     */
    private fun startAnimConnecting(v: View): ObjectAnimator {
        // One full turn every 500 ms at a steady speed, repeated until it is cancelled.
        return ObjectAnimator.ofFloat(v, "rotation", 0f, 360f).apply {
            this.interpolator = LinearInterpolator()
            this.repeatCount = ObjectAnimator.INFINITE
            this.duration = 500
            start()
        }
    }

    /**
     * 取消动画
     */
    private fun cancelAnimConnecting(v: View, anim: ObjectAnimator) {
        // Rotation is reset so the icon is not left tilted, and the tag is cleared so a later
        // connecting state can start a new animator.
        v.rotation = 0f
        anim.cancel()
        v.setTag(null)
    }
}
