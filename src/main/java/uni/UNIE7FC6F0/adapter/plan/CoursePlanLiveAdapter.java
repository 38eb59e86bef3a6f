/*
 * Binds live courses in a plan. Each row shows title, summary with formatted kcal, cover, and a
 * day tag whose background and icon depend on the course status. The tag's layout background is
 * cached on the view once and restored on each bind, so styles from an earlier item do not carry
 * over to a recycled row.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class CoursePlanLiveAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    public CoursePlanLiveAdapter(List<CourseDetailBean> list) {
        super(R.layout.item_plan_main_course_live, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseDetailBean item) {
        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.tv_content, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + CommonContextUtilsKt.formatKcal(Float.valueOf(item.getKcal())) + "大卡");
        Glide.with(getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) helper.getView(R.id.history_item_iv));

        TextView tvDayTag = helper.getView(R.id.tv_day_tag);
        // Keep the layout's own background so a reused row starts from it again.
        Object savedBg = tvDayTag.getTag(R.id.tv_day_tag);
        if (savedBg == null) {
            // Wrapping the drawable in a one-element array keeps the tag non-null even when the
            // original background is null, so the capture runs once and never picks up a
            // background changed by a later bind.
            savedBg = new Drawable[]{tvDayTag.getBackground()};
            tvDayTag.setTag(R.id.tv_day_tag, savedBg);
        }
        tvDayTag.setBackground(((Drawable[]) savedBg)[0]);
        // Icons are cleared before the status branches so that only the branch taken can add one.
        tvDayTag.setCompoundDrawables(null, null, null, null);
        // Status 10 adds the trained icon. Status 40 switches to the living background and adds
        // the play icon.
        if (item.getCourseStatus() == 10) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_trained);
            // setCompoundDrawables uses the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDayTag.setCompoundDrawables(drawable, null, null, null);
        } else if (item.getCourseStatus() == 30) {
            tvDayTag.setText(item.getTime());
        } else if (item.getCourseStatus() == 40) {
            tvDayTag.setBackgroundResource(R.drawable.shape_plan_day_tag_living);
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_item_play);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDayTag.setCompoundDrawables(drawable, null, null, null);
        }
        // Runs after every branch, so the label text always ends as the tag title.
        tvDayTag.setText(item.getTagTitle());
    }

}
