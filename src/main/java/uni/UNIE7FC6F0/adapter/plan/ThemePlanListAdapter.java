/*
 * Binds theme-plan cards: it shows title, cycle, a difficulty line, subtitle and a cover image,
 * sets up a VIP label, and rebuilds one styled TextView chip per course tag inside ll_tags on
 * every bind.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanMainBean;

public class ThemePlanListAdapter extends BaseQuickAdapter<PlanMainBean, BaseViewHolder> {
    public ThemePlanListAdapter(List<PlanMainBean> data) {
        super(R.layout.item_theme_plan_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanMainBean item) {
        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_time, item.getPlanningCycle())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentTypeName()) ? item.getDifficulty() : item.getEquipmentTypeName() + "·" + item.getDifficulty())
                .setText(R.id.tv_plan_desc, item.getSubtitle());

        //计划封面
        Glide.with(getContext()).load(item.getMainFigure())
                .into((ImageView) helper.getView(R.id.iv_plan_bg));
        //标签
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Recycled rows still hold the chips from their earlier item, so they must be removed
        // before new ones are added, or the tags would pile up.
        ll_tags.removeAllViews();

        //vip课程
        TextView tvVip = helper.getView(R.id.tvVip);
        // The VIP label is set up from the item's vip type by the shared helper, using the
        // remaining fixed arguments as given.
        CommonContextUtilsKt.formatVipCourseLabel(tvVip, item.getVipType(), false, 0, null);

        for (int i = 0; i < item.getCourseTagList().size(); i++) {
            // Each chip gets 6 dp side padding and a 6 dp right margin as spacing between chips, 2
            // dp vertical padding, and 10 sp text.
            int space = DisplayUtil.dp2px(6f);
            TextView tv = new TextView(getContext());
            tv.setPadding(space, DisplayUtil.dp2px(2f), space, DisplayUtil.dp2px(2f));
            tv.setBackgroundResource(R.drawable.shape_plan_main_tag);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.rightMargin = space;
            tv.setLayoutParams(layoutparams);
            tv.setText(item.getCourseTagList().get(i));
            tv.setTextSize(10f);
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#17D2E3"));
            } else {
                tv.setTextColor(Color.parseColor("#17D2E3"));
            }
            ll_tags.addView(tv);
        }
    }
}
