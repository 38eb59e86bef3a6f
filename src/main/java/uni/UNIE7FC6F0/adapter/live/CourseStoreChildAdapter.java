/*
 * Binds one course store card per CourseDetailBean: icon and cover images through Glide, the
 * title, the coach name, a free badge hidden when isFree() returns 0, and a one-line summary.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

public class CourseStoreChildAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    public CourseStoreChildAdapter(List<CourseDetailBean> LiveCourseListBeans) {
        super(R.layout.item_course_store, LiveCourseListBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailBean liveCourseListBean) {
        Glide.with(getContext()).load(liveCourseListBean.getIcon()).into((ImageView) holder.findView(R.id.iv_type));
        Glide.with(holder.itemView.getContext())
                .load(liveCourseListBean.getCover())
                .apply(Utils.getGlideOptions(holder.itemView.getContext()))
                .into((ImageView) holder.getView(R.id.today_rv_iv));
        // The summary joins grade, minutes and kilocalories with " · " and drops the kilocalorie
        // part when getKcal() is 0. For example, grade "L1", 30 and 200 give "L1 · 30分钟 · 200千卡",
        // while kcal 0 gives "L1 · 30分钟".
        holder.setText(R.id.course_title_tv, liveCourseListBean.getName()).setText(R.id.tv_coach_name, liveCourseListBean.getCoachName())
                .setGone(R.id.tvFree, (liveCourseListBean.isFree() == 0))
                .setText(R.id.tv_course_desc,
                (liveCourseListBean
                        .getKcal() != 0) ? (liveCourseListBean
                        .getGradeDesc() + " · " + liveCourseListBean
                        .getCourseTime() + "分钟 · " + liveCourseListBean

                        .getKcal() + "千卡") : (liveCourseListBean.getGradeDesc() + " · " + liveCourseListBean

                        .getCourseTime() + "分钟"));
    }
}
