/*
 * Shows family VIP packages as a row of cards with one selected position, sizing each card from
 * the screen width and the number of packages. Each bind sets the card's text, badge, colours,
 * width and alignment. A card click moves selectedPosition, redraws the old and new cards, then
 * passes the click to the adapter's item-click path. getSelectedPackage reads the same index for
 * the caller.
 */
package com.evvevik.vip.adapter

import android.graphics.Paint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.vip.R
import com.evvevik.vip.bean.Product
import com.evvevik.vip.databinding.VItemFamilyVipPackageBinding
import com.evvevik.vip.utils.getUnit
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetScreenWidth
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class FamilyVipAdapter : BaseQuickAdapter<Product, BaseDataBindingHolder<VItemFamilyVipPackageBinding>>(R.layout.v_item_family_vip_package) {

    /**
     * Index of the highlighted card, starting at the first one. It is matched against
     * layoutPosition, not against any product field.
     */
    private var selectedPosition = 0

    private val paddingHorizontal = 16.vbDp2px2Int()
    private val itemMargin = 8.vbDp2px2Int()

    override fun convert(holder: BaseDataBindingHolder<VItemFamilyVipPackageBinding>, item: Product) {
        holder.dataBinding?.run {
            tvTitle.text = item.name
            tvPrice.text = item.actualAmount.toString()
            tvUnit.text = item.vipPackageType.getUnit()

            tvOriginalPrice.text = "¥${item.showAmount}"
            // Assigning flags replaces every paint flag and so drops anti-aliasing, which the next
            // line turns back on.
            tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginalPrice.paint.isAntiAlias = true

            // The badge is hidden first on every bind because holders are recycled and an earlier
            // card may have shown one.
            tvBadge.vbInvisible()
            if (item.labelIcon.isNotEmpty()) {
                tvBadge.vbVisible()
                tvBadge.vbLoad(item.labelIcon)
            }

            // 选中状态处理
            val isSelected = holder.layoutPosition == selectedPosition
            val textColor = context.resources.getColor(
                if (isSelected) R.color.vip_package_text_selected else R.color.vip_package_text_black
            )

            tvTitle.setTextColor(textColor)
            tvPrice.setTextColor(textColor)
            tvCurrency.setTextColor(textColor)
            tvUnit.setTextColor(textColor)

            // 计算可用宽度（屏幕宽度 - 左右内边距）
            val availableWidth = vbGetScreenWidth(context) - paddingHorizontal * 2

            val lp = root.layoutParams as ViewGroup.MarginLayoutParams

            // Each branch sets the width, end margin, background and inner alignment, so a
            // recycled card never keeps values from another layout.
            when (data.size) {
                1 -> {
                    // 一个套餐：占满可用宽度
                    lp.width = availableWidth
                    lp.marginEnd = 0
                    // With a single package the background ignores the selection state.
                    clContent.setBackgroundResource(R.drawable.v_bg_family_package_one)

                    // 内部内容靠左对齐，左侧留出16dp边距
                    updateInternalViewsBias(dataBinding = this, bias = 0f, marginStart = 16.vbDp2px2Int())
                }

                2 -> {
                    // 两个套餐：各占一半宽度，第一个end为8dp
                    val width = (availableWidth - itemMargin) / 2
                    lp.width = width
                    lp.marginEnd = if (holder.layoutPosition == 0) itemMargin else 0
                    if (isSelected) {
                        clContent.setBackgroundResource(R.drawable.v_bg_family_package_two)
                    } else {
                        clContent.setBackgroundResource(R.drawable.v_vip_package_unselected_bg)
                    }

                    // 恢复内部内容默认居中
                    updateInternalViewsBias(this, bias = 0.5f, marginStart = 0)
                }

                else -> {
                    // 三个及以上套餐
                    lp.width = 109.vbDp2px2Int()
                    // Three or more cards have a fixed width, and every card, the last one
                    // included, gets an 8 dp end margin, so the row can be wider than the
                    // available width.
                    lp.marginEnd = itemMargin
                    if (isSelected) {
                        clContent.setBackgroundResource(R.drawable.v_bg_family_package_three)
                    } else {
                        clContent.setBackgroundResource(R.drawable.v_vip_package_unselected_bg)
                    }

                    // 恢复内部内容默认居中
                    updateInternalViewsBias(this, bias = 0.5f, marginStart = 0)
                }
            }

            // Reassigning the params, rather than only changing them, makes the view request a new
            // layout.
            root.layoutParams = lp

            // 点击事件
            root.setOnClickListener {
                // A repeated click on the selected card skips the redraw but still reaches
                // setOnItemClick.
                if (selectedPosition != holder.layoutPosition) {
                    val oldPosition = selectedPosition
                    selectedPosition = holder.layoutPosition
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(selectedPosition)
                }
                // The page's item listener takes the package as the one to pay.
                setOnItemClick(it, holder.layoutPosition)
            }

            executePendingBindings()
        }
    }

    /**
     * 更新内部视图的偏位和边距
     * @param dataBinding 数据绑定对象
     * @param bias 水平偏位 (0-1)
     * @param marginStart 起始边距
     */
    private fun updateInternalViewsBias(dataBinding: VItemFamilyVipPackageBinding, bias: Float, marginStart: Int) {
        // 更新标题
        (dataBinding.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // A view whose params are not ConstraintLayout.LayoutParams is skipped by the as? cast
            // and keeps its old bias and margin.
            horizontalBias = bias
            this.marginStart = marginStart
            dataBinding.tvTitle.layoutParams = this
        }

        // 更新价格容器
        (dataBinding.llPrice.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            horizontalBias = bias
            this.marginStart = marginStart
            dataBinding.llPrice.layoutParams = this
        }

        // 更新原价
        (dataBinding.tvOriginalPrice.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            horizontalBias = bias
            this.marginStart = marginStart
            dataBinding.tvOriginalPrice.layoutParams = this
        }
    }
    /**
     * 获取选中的套餐
     */
    fun getSelectedPackage(): Product? {
        // Returns null for an empty list, or when selectedPosition falls outside the current data,
        // for example after the list shrinks below it.
        return if (data.size>0&&selectedPosition>=0 && selectedPosition < data.size) {
            data[selectedPosition]
        } else {
            null
        }
    }
}
