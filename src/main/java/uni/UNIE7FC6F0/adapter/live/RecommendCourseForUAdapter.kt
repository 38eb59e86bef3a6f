/*
 * Binds each recommended-course bean into one row of the item_recommend_course_for_u layout.
 * BaseQuickAdapter calls convert for each visible row with that row's bean, which fills in the
 * texts, shows or hides the tag and free badge, and loads the cover and equipment icon.
 */
package uni.UNIE7FC6F0.adapter.live

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadRounded
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.bean.CourseRecommendForUBean

class RecommendCourseForUAdapter : BaseQuickAdapter<CourseRecommendForUBean, BaseViewHolder>(R.layout.item_recommend_course_for_u) {
    override fun convert(holder: BaseViewHolder, bean: CourseRecommendForUBean) {
        holder.setText(R.id.title_tv, bean.name)
            .setText(R.id.content_tv, bean.coachName + " · " + bean.gradeDesc + " · " + bean.courseTime + " 分钟");
        val tagId = holder.getView<TextView>(R.id.tv_status)
        val content = holder.getView<TextView>(R.id.tvFree)
        if (TextUtils.isEmpty(bean.tagName)) {
            tagId.gone()
        } else {
            tagId.visible()
        }
        tagId.text = (bean.tagName)

        // Only the value 1 shows the free badge; any other value hides it.
        if (bean.isFree == 1) {
            content.visible()
        } else {
            content.gone()
        }

        val header = holder.getView<ImageView>(R.id.history_item_iv)
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        header.vbLoadRounded(bean.cover, 8, 8, 8, 8)
        ivType.vbLoad(bean.equipmentTagIcon)
    }

    override fun getItemViewType(position: Int): Int {
        // Each row reports its own position as its view type, so a recycled holder is only reused
        // for the same position.
        return position
    }
}
