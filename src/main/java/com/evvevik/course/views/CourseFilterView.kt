/*
 * Drives a drop-down course filter panel that starts hidden and shows either one condition's
 * options as a three-column grid or several conditions as a vertical list. Each list row has its
 * own horizontal list of text or avatar options. Option clicks toggle the `select` flag on the
 * option beans and are forwarded to the registered listener. Opening and closing go through one
 * guard that fires onOpen/onHide and switches visibility. Hiding the many-condition list first
 * rolls each condition's selected options up into its summary fields.
 */
package com.evvevik.course.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CViewCourseFilterBinding
import com.evvevik.course.databinding.CViewCourseFilterManyBinding
import com.evvevik.course.databinding.CViewCourseFilterManyItemImageBinding
import com.evvevik.course.databinding.CViewCourseFilterManyItemTextBinding
import com.evvevik.course.databinding.CViewCourseFilterSingleItemBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class CourseFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflated with attachToRoot = true, so the layout becomes this FrameLayout's child.
     */
    private val mDataBinding: CViewCourseFilterBinding

    /**
     * Whichever adapter the last setData call installed; reset, hide and onClick pick their
     * behaviour by checking its concrete type.
     */
    private var mAdapter: BaseQuickAdapter<*, *>? = null

    /**
     * Whether the panel is currently shown; only animator changes it.
     */
    var isOpen = false

    init {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.c_view_course_filter, this, true
        )
        // The panel starts hidden, so `isOpen = false` matches the initial visibility.
        visibility = GONE
        mDataBinding.v = this@CourseFilterView
    }

    /**
     * View 点击监听
     */
    public interface CourseFilterViewListener {
        fun onItemClick(option: AllCourseLabelBean.Condition.Option?)
        fun onOpen()
        fun onHide()
        fun onSubmit()
    }

    /**
     * Read when setData(list) builds the many-condition adapter, so set it before that call or the
     * nested lists get a null listener.
     */
    private var listener: CourseFilterViewListener? = null

    fun setListener(listener: CourseFilterViewListener) {
        this.listener = listener
    }

    /**
     * 筛选状态
     */
    public enum class CourseFilterStatus {
        HIDE, SUBMIT, CLICK
    }

    /**
     * Single-condition mode: replaces the RecyclerView's adapter with a fresh grid adapter on
     * every call.
     */
    fun setData(bean: AllCourseLabelBean.Condition) {
        val singleAdapter = mDataBinding.recyclerView.vbGrid(CourseFilterSingleAdapter(), 3)
        singleAdapter.vbConfig(onItemClick = { adapter, view, position ->
            (adapter as CourseFilterSingleAdapter).select(position = position)
            listener?.onItemClick(adapter.data[position])
        })
        singleAdapter.apply {
            // Only these four keys turn on single selection; any other key leaves the grid
            // multi-select.
            when (bean.key) {
                "courseTime" -> {
                    setSingleSelected(true)
                }
                "isVip" -> {
                    setSingleSelected(true)
                }
                "courseCategory" -> {
                    setSingleSelected(true)
                }
                "sortType" -> {
                    setSingleSelected(true)
                }
            }
        }
        singleAdapter.vbLoad(bean.options)
        mAdapter = singleAdapter
    }

    /**
     * Many-condition mode: one vertical row per condition, each built in
     * CourseFilterManyAdapter.convert.
     */
    fun setData(list: ArrayList<AllCourseLabelBean.Condition>) {
        val manyAdapter = mDataBinding.recyclerView.vbLinear(CourseFilterManyAdapter(listener))
        manyAdapter.vbLoad(list)
        mAdapter = manyAdapter
    }

    /**
     * Flips between shown and hidden without the roll-up that hide() performs.
     */
    fun switch_() {

        animator(!isOpen)
    }

    fun show() {
        animator(true)
    }

    fun hide() {
        // Runs before the visibility guard, so the selection summary is rebuilt even when the
        // panel is already hidden.
        if (mAdapter is CourseFilterManyAdapter) {
            (mAdapter as CourseFilterManyAdapter).selectRefresh()
        }
        animator(false)
    }

    private fun animator(open: Boolean) {
        // Repeated show or hide calls return here, so listeners are not notified twice.
        if (open == isOpen) {
            return
        }
        isOpen = open
        if (open) {
            // The listener is told before the visibility actually changes.
            listener?.onOpen()
            visibility = VISIBLE
        } else {
            listener?.onHide()
            visibility = GONE
        }

    }


    /**
     * Dispatches by comparing the clicked view's id with the reset, submit and background views in
     * the inflated layout.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvReset.id -> {
                if (mAdapter == null) return
                if (mAdapter is CourseFilterSingleAdapter) (mAdapter as CourseFilterSingleAdapter).reset()
                if (mAdapter is CourseFilterManyAdapter) (mAdapter as CourseFilterManyAdapter).reset()

                // A null option tells the listener that everything was cleared rather than a
                // single option changed.
                listener?.onItemClick(null)
            }
            mDataBinding.tvSubmit.id -> {
                listener?.onSubmit()
                // Submit notifies the listener first, then hides, and hiding refreshes the
                // summaries in many-condition mode.
                hide()
            }
            mDataBinding.layoutRoot.id -> {
                hide()
            }
        }
    }

    /**
     * Grid adapter for one condition's options, where `select` on each option is the only
     * selection state.
     */
    class CourseFilterSingleAdapter :
        BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CViewCourseFilterSingleItemBinding>>(
            R.layout.c_view_course_filter_single_item) {

        /**
         * When true, select() clears other selected options before toggling the clicked one.
         */
        private var isSingleSelected = false

        override fun convert(
            holder: BaseDataBindingHolder<CViewCourseFilterSingleItemBinding>, item: AllCourseLabelBean.Condition.Option
        ) {
            holder.dataBinding?.let {
                it.tvContent.text = item.name
                // The text colour and the rounded background both follow `item.select`, so any
                // change to the flag must be followed by a notify call to show up.
                it.tvContent.setTextColor(Color.parseColor(if (item.select) "#16D2E3" else "#363A44"))
                it.tvContent.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(if (item.select) "#EEFFFF" else "#F3F5F9"))
                    .setCornersRadius(4.vbDp2px2Float())
                    .build()
                it.executePendingBindings()
            }
        }

        fun setSingleSelected(isSingleSelected: Boolean) {
            this.isSingleSelected = isSingleSelected
        }

        /**
         * Example in single mode: if B is selected and C is clicked, B is cleared and C turns
         * true. If B itself is clicked, B is cleared and then toggled back to true, so it stays
         * selected.
         */
        fun select(position: Int) {
            if (isSingleSelected) {
                data.filter { it.select }.forEach {
                    it.select = false
                    // lastIndexOf finds the position of the cleared option so that only its row is
                    // redrawn.
                    notifyItemChanged(data.lastIndexOf(it))
                }
            }

            data[position].select = !data[position].select
            notifyItemChanged(position)
        }

        /**
         * Clears every option and redraws the whole grid.
         */
        fun reset() {
            data.forEach {
                it.select = false
            }
            notifyDataSetChanged()
        }


    }


    /**
     * One row per condition. The listener is captured at construction and reused by every nested
     * text or image list.
     */
    class CourseFilterManyAdapter(val listener: CourseFilterViewListener?) :
        BaseQuickAdapter<AllCourseLabelBean.Condition, BaseDataBindingHolder<CViewCourseFilterManyBinding>>(
            R.layout.c_view_course_filter_many) {
        override fun convert(
            holder: BaseDataBindingHolder<CViewCourseFilterManyBinding>, item: AllCourseLabelBean.Condition
        ) {
            holder.dataBinding?.let {
                it.tvTitle.text = item.name
                // A row with no options has its nested adapter removed, so a recycled holder does
                // not keep an earlier row's list.
                if (!item.options.isEmpty()) {
                    // The list style is chosen from the first option only: an empty or null avatar
                    // gives text chips, otherwise avatar items.
                    if (item.options[0].avatar.isNullOrEmpty()) {
                        setTextList(it.recyclerView, item)
                    } else {
                        setImageList(it.recyclerView, item.options)
                    }
                } else {
                    it.recyclerView.adapter = null
                }
            }
        }


        /**
         * A new horizontal text adapter is created each time the row is bound, so nested selection
         * survives only in the option beans.
         */
        private fun setTextList(recyclerView: RecyclerView, option: AllCourseLabelBean.Condition) {
            val textAdapter = recyclerView.vbLinearHorizontal(CourseFilterTextAdapter())
            textAdapter.vbConfig(onItemClick = { ad, view, position ->
                (ad as CourseFilterTextAdapter).select(position)
                listener?.onItemClick(ad.data[position])
            })
            val ad = textAdapter

            // The same four keys as the single-condition grid make this row single-select; any
            // other key allows several choices.
            ad.setSingleSelected(when (option.key) {
                "courseTime" -> {
                    true
                }
                "isVip" -> {
                    true
                }
                "courseCategory" -> {
                    true
                }
                "sortType" -> {
                    true
                }
                else -> {
                    false
                }
            })

            ad.vbLoad(option.options)
        }

        /**
         * Avatar rows are always multi-select, because CourseFilterImageAdapter has no
         * single-select mode.
         */
        private fun setImageList(recyclerView: RecyclerView, list: List<AllCourseLabelBean.Condition.Option>) {
            val imageAdapter = recyclerView.vbLinearHorizontal(CourseFilterImageAdapter())
            imageAdapter.vbConfig(onItemClick = { adapter, view, position ->
                (adapter as CourseFilterImageAdapter).select(position = position)
                listener?.onItemClick(adapter.data[position])
            })
            imageAdapter.vbLoad(list)
        }

        /**
         * Clears both the condition summary fields and every option flag, then rebinds every row.
         */
        fun reset() {
            data.forEach { condition ->
                condition.selectIcon = false
                condition.selectName = false
                condition.selectOptions = ""
                condition.options.forEach { option ->
                    option.select = false
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Rebuilds each condition's summary from its option flags. For example, with options "A"
         * and "B" selected, selectName becomes true and selectOptions becomes "AB", with no
         * separator. With none selected, selectName stays false and selectOptions stays empty.
         */
        fun selectRefresh() {
            data.forEach { condition ->
                condition.selectIcon = false
                condition.selectName = false
                var s = ""
                condition.selectOptions = s
                var select = 0
                // selectIcon is always left false here, whatever the options' avatars are.
                condition.options.forEach { option ->
                    if (option.select) {
                        select++
                        s += option.name
                    }
                }
                if (select > 0) {
                    condition.selectName = true
                    condition.selectOptions = s
                }

            }
            notifyDataSetChanged()
        }


    }

    /**
     * Same toggle and single-select rules and the same styling as CourseFilterSingleAdapter, but
     * used inside a horizontal many-condition row.
     */
    class CourseFilterTextAdapter :
        BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CViewCourseFilterManyItemTextBinding>>(
            R.layout.c_view_course_filter_many_item_text) {

        private var isSingleSelected = false
        override fun convert(
            holder: BaseDataBindingHolder<CViewCourseFilterManyItemTextBinding>, item: AllCourseLabelBean.Condition.Option
        ) {
            holder.dataBinding?.let {
                it.tvContent.text = item.name
                it.tvContent.setTextColor(Color.parseColor(if (item.select) "#16D2E3" else "#363A44"))
                it.tvContent.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(if (item.select) "#EEFFFF" else "#F3F5F9"))
                    .setCornersRadius(4.vbDp2px2Float())
                    .build()
                (it.executePendingBindings())
            }

        }

        fun setSingleSelected(isSingleSelected: Boolean) {
            this.isSingleSelected = isSingleSelected
        }

        /**
         * Clicking an option that is already selected in single mode leaves it selected, as traced
         * for the grid adapter.
         */
        fun select(position: Int) {
            if (isSingleSelected) {
                data.filter { it.select }.forEach {
                    it.select = false
                    notifyItemChanged(data.lastIndexOf(it))
                }
            }

            data[position].select = !data[position].select
            notifyItemChanged(position)
        }
    }

    /**
     * Avatar option list where selection shows the ring image and the highlighted text colour.
     */
    class CourseFilterImageAdapter :
        BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CViewCourseFilterManyItemImageBinding>>(
            R.layout.c_view_course_filter_many_item_image) {
        override fun convert(
            holder: BaseDataBindingHolder<CViewCourseFilterManyItemImageBinding>,
            item: AllCourseLabelBean.Condition.Option
        ) {
            holder.dataBinding?.let {
                it.tvContent.text = item.name
                it.tvContent.setTextColor(Color.parseColor(if (item.select) "#16D2E3" else "#363A44"))
                // INVISIBLE instead of GONE keeps the item's size the same whether or not it is
                // selected.
                it.ivAvatarBg.visibility = if (item.select) View.VISIBLE else View.INVISIBLE
                it.ivAvatar.vbLoadCircle(item.avatar)
                (it.executePendingBindings())
            }
        }

        /**
         * Plain toggle; other options in the same row are never touched.
         */
        fun select(position: Int) {
            data[position].select = !data[position].select
            notifyItemChanged(position)
        }
    }


}
