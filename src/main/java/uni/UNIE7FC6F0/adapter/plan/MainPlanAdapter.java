/*
 * Binds home-page plan cards with title, cycle, difficulty, subtitle, a Glide-loaded background
 * and a row of tag chips. The first card gets a fixed 16dp left margin, and later cards keep the
 * margin the layout was inflated with. That original margin is cached in the card's view tag, so
 * recycled holders can restore it after being used at position 0. Tag chips are rebuilt from
 * scratch on each bind.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.lorlerel.utils.ConvertUtils;
import cn.lorlerel.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanMainBean;

/**
 * 首页 计划, 课程 adapter
 */
public class MainPlanAdapter extends BaseQuickAdapter<PlanMainBean, BaseViewHolder> {
    public MainPlanAdapter(List<PlanMainBean> list) {
        super(R.layout.item_main_plan, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanMainBean item) {
        int position = getItemPosition(item);
        CardView cardView = helper.getView(R.id.cv_content);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        // On the first bind of this card view, the inflated left margin is stored under the
        // cv_content tag before anything changes it. A holder reused after showing position 0
        // would otherwise read 16dp as its base.
        Object baseMargin = cardView.getTag(R.id.cv_content);
        if (baseMargin == null) {
            baseMargin = frameParams.leftMargin;
            cardView.setTag(R.id.cv_content, baseMargin);
        }
        // Position 0 gets dp2px(16). Any other position gets the cached base, so with a base of
        // 8px, position 3 gets 8px.
        frameParams.leftMargin = position == 0 ? DisplayUtil.dp2px(16) : (Integer) baseMargin;
        cardView.setLayoutParams(frameParams);

        // With an equipment name, the difficulty line reads "name·difficulty". Without one, it
        // shows the difficulty alone.
        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_time, item.getPlanningCycle())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentTypeName()) ? item.getDifficulty() : item.getEquipmentTypeName() + "·" + item.getDifficulty())
                .setText(R.id.tv_plan_desc, item.getSubtitle());

        ImageView ivBg = helper.getView(R.id.iv_plan_bg);

        Glide.with(getContext())
                .load(item.getMainFigure())
                .into(ivBg);

        LinearLayout llTags = helper.getView(R.id.ll_tags);
        // Chips from the holder's previous item are removed first, otherwise they would pile up
        // across rebinds.
        llTags.removeAllViews();
        for (int i = 0; i < item.getCourseTagList().size(); i++) {
            // The 6dp value is both the chip's horizontal padding and its right margin to the next
            // chip. Vertical padding is 2dp.
            int padding = ConvertUtils.toPx(getContext(), 6);
            TextView textView = new TextView(getContext());
            textView.setPadding(padding, ConvertUtils.toPx(getContext(), 2),
                    padding, ConvertUtils.toPx(getContext(), 2));
            textView.setBackgroundResource(R.drawable.shape_plan_main_tag);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.rightMargin = padding;
            textView.setLayoutParams(linearParams);
            textView.setText(item.getCourseTagList().get(i));
            // A plain setTextSize call uses sp units, so chips render at 10sp.
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#51B7DC"));
            llTags.addView(textView);
        }

    }
}
