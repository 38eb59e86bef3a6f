/*
 * Binds training plans to cards. Each card shows title, cycle, a difficulty line prefixed by the
 * equipment type when there is one, subtitle and a background image. It then rebuilds a row of tag
 * chips from the plan's course tag list.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanMainBean;

public class MainPlanAdapter extends BaseQuickAdapter<PlanMainBean, BaseViewHolder> {
    public MainPlanAdapter(@Nullable List<PlanMainBean> data) {
        super(R.layout.item_main_plan, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanMainBean item) {

        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_time, item.getPlanningCycle())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentTypeName()) ? item.getDifficulty() : (item.getEquipmentTypeName() + "·" + item.getDifficulty()))
                .setText(R.id.tv_plan_desc, item.getSubtitle());

        ImageView iv_plan_bg = helper.getView(R.id.iv_plan_bg);

        Glide.with(getContext()).load(item.getMainFigure()).into(iv_plan_bg);

        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Clearing comes first because a recycled row still holds chips from its previous plan.
        // Without it, chips from several plans would pile up.
        ll_tags.removeAllViews();

        for (int i = 0; i < item.getCourseTagList().size(); i++) {
            // 6 is converted to pixels by ConvertUtils.toPx and used both as horizontal padding
            // and as the right margin between chips; 2 becomes the vertical padding.
            int padding = ConvertUtils.toPx(getContext(), 6);
            TextView textView = new TextView(getContext());
            textView.setPadding(padding, ConvertUtils.toPx(getContext(), 2), padding, ConvertUtils.toPx(getContext(), 2));
            textView.setBackgroundResource(R.drawable.shape_plan_main_tag);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            textView.setLayoutParams(params);
            textView.setText(item.getCourseTagList().get(i));
            // TextView.setTextSize(float) uses scaled pixels, so chips are 10sp. The text colour
            // is a hard-coded hex value.
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#51B7DC"));
            ll_tags.addView(textView);
        }
    }
}
