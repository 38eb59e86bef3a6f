/*
 * Binds live-course rows: title, a summary of grade, minutes and kilocalories, cover and tag icon,
 * then styles the day tag from the course status. Row views are recycled, so the tag view's
 * original background is captured once in a view tag. Before each status is applied, that
 * background is restored and the compound drawables are cleared.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

/**
 * 直播
 */
public class CoursePlanLiveAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    public CoursePlanLiveAdapter(List<CourseDetailBean> data) {
        super(R.layout.item_plan_main_course_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.tv_content, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " +
                        item.getKcal() + "大卡");
        //封面标签
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.getView(R.id.history_item_iv));

        Glide.with(getContext()).load(item.getTagIcon()).into(((ImageView) helper.getView(R.id.iv_tag)));

        //封面标签
        TextView tv = helper.getView(R.id.tv_day_tag);
        // Status 10 adds the trained icon, 30 sets the live time, and 40 uses the live background
        // and play icon; other values keep the default background and no icon.
        if (tv.getTag(R.id.tv_day_tag) == null) {
            // Stored in a Drawable array under the view's own id on the first bind only, so later
            // binds see the layout's background rather than one left by a live row.
            tv.setTag(R.id.tv_day_tag, new Drawable[]{tv.getBackground()});
        }
        // Restoring the background and clearing drawables first keeps a recycled view from showing
        // the previous row's play icon or live background.
        tv.setBackground(((Drawable[]) tv.getTag(R.id.tv_day_tag))[0]);
        tv.setCompoundDrawables(null, null, null, null);
        if (item.getCourseStatus() == 10) {
            //已训练
            Drawable leftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_trained);
            // setCompoundDrawables needs explicit bounds, so the drawable's minimum width and
            // height are used.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tv.setCompoundDrawables(leftDrawable, null, null, null);
        } else if (item.getCourseStatus() == 30) {
            //直播时间
            tv.setText(item.getTime());
        } else if (item.getCourseStatus() == 40) {
            //直播中
            tv.setBackgroundResource(R.drawable.shape_plan_day_tag_living);
            Drawable leftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_item_play);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tv.setCompoundDrawables(leftDrawable, null, null, null);
        }
        tv.setText(item.getTagTitle());

    }
}
