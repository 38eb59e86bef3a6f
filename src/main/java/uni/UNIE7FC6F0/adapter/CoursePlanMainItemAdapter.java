/*
 * Binds one course row inside a home plan card. The day tag is driven first by the selected plan
 * date from shared preferences. A date later than this adapter's creation time shows a lock icon
 * and the unlock text. Otherwise the tag shows the course status as trained, untrained, live start
 * time or live now. Rows with an empty id show the rl_rest view, and rows with an id show title,
 * summary, cover and tag icon.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.Utils;

import java.util.Date;
import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

/**
 * 课程安排 每天的语练列表
 */
public class CoursePlanMainItemAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    /**
     * Captured when the adapter is built; CoursePlanMainAdapter builds a new one on every card
     * bind, so this is the time of that bind.
     */
    private final Date todayDate = new Date();

    public CoursePlanMainItemAdapter(List<CourseDetailBean> data) {
        super(R.layout.item_plan_main_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        //封面标签
        TextView tv = helper.getView(R.id.tv_day_tag);
        String sp = SPUtils.getValue("sp_plan_selected_date", "");
        // An empty preference falls back to DateUtil.getTime(), parsed the same way as a stored
        // date.
        if (DateUtil.parseServerTime(TextUtils.isEmpty(sp) ? DateUtil.getTime() : sp).getTime() > todayDate.getTime()) {
            //大于当日
            Drawable leftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_lock);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            tv.setCompoundDrawables(leftDrawable, null, null, null);
            tv.setText("训练当日解锁");
        } else {
            // Unlocked rows reset background and drawables first, because a recycled view may
            // still carry the live background or an icon from another row.
            tv.setBackgroundResource(R.drawable.shape_plan_day_tag);
            tv.setCompoundDrawables(null, null, null, null);
            //已解锁
            if (item.getCourseStatus() == 10) {
                //已训练
                Drawable leftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_trained);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tv.setText("已训练");
                tv.setCompoundDrawables(leftDrawable, null, null, null);
            } else if (item.getCourseStatus() == 20) {
                //未训练
                tv.setText("未训练");
            } else if (item.getCourseStatus() == 30) {
                //直播时间
                tv.setText(String.format("%s开播", DateUtil.parseDateYmdHm2Hm(item.getLiveTime())));
            } else if (item.getCourseStatus() == 40) {
                //直播中
                tv.setBackgroundResource(R.drawable.shape_plan_day_tag_living);
                tv.setText("直播中");
                Drawable leftDrawable = getContext().getResources().getDrawable(R.mipmap.icon_item_play);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tv.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                //默认为未训练
                tv.setText("未训练");
            }
        }

        // The placeholder row that CoursePlanMainAdapter adds for an empty plan takes this branch.
        if (TextUtils.isEmpty(item.getId())) { // 判断数据为空
            helper.setGone(R.id.rl_rest, false);
        } else {
            helper.setGone(R.id.rl_rest, true)
                    .setText(R.id.title_tv, item.getName())
                    .setText(R.id.tv_content, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "大卡");
            Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.getView(R.id.history_item_iv));
            Glide.with(getContext()).load(item.getTagIcon()).into((ImageView) helper.getView(R.id.iv_tag));
        }
    }
}
