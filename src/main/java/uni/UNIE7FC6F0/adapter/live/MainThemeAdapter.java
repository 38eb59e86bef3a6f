/*
 * Binds themed course cards using the fixed item_theme_child layout. Each card shows the cover, a
 * grade, duration and optional calorie line, the course icon, the coach name and the title.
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

public class MainThemeAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    public MainThemeAdapter(List<CourseDetailBean> joinPunchBeans) {
        super(R.layout.item_theme_child, joinPunchBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        ImageView imageView = helper.getView(R.id.today_rv_iv);
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(imageView);
        // As in MainRecommendAdapter, a kcal of 0 leaves out the calorie part of the line.
        if (item.getKcal() != 0) {
            helper.setText(R.id.tv_course_desc, item.getGradeDesc()+" · "+item.getCourseTime()+"分钟"+" · "+ item.getKcal()+"千卡");
        } else {
            helper.setText(R.id.tv_course_desc, item.getGradeDesc()+" · "+item.getCourseTime()+"分钟");
        }
        ImageView ivType = helper.getView(R.id.iv_type);
        // Unlike MainRecommendAdapter, the icon is always loaded here, whatever the item's
        // connection support.
        Glide.with(helper.itemView.getContext())
                .load(item.getIcon())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(ivType);
        helper.setText(R.id.tv_coach_name, item.getCoachName())
                .setText(R.id.course_title_tv, item.getName());
    }
}
