/*
 * Binds training-plan cards: it shows title, cycle, a difficulty line, subtitle, a tag line joined
 * from the course tags, and a cover that Glide loads.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanMainBean;

public class PlanAdapter extends BaseQuickAdapter<PlanMainBean, BaseViewHolder> {
    public PlanAdapter(List<PlanMainBean> data) {
        super(R.layout.item_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanMainBean item) {
        StringBuffer tags = new StringBuffer();
        // Joins tags with " · " and puts no separator after the last one, for example [A, B, C] →
        // "A · B · C". An empty tag list gives an empty line.
        for (int i = 0; i < item.getCourseTagList().size(); i++) {
            tags.append(item.getCourseTagList().get(i));
            if (i != item.getCourseTagList().size() - 1) {
                tags.append(" · ");
            }
        }
        helper.setText(R.id.tv_plan_title, item.getTitle())
                .setText(R.id.tv_plan_time, item.getPlanningCycle())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentTypeName()) ? item.getDifficulty() : item.getEquipmentTypeName() + "·" + item.getDifficulty())
                .setText(R.id.tv_plan_desc, item.getSubtitle())
                .setText(R.id.tv_plan_tags, tags.toString());

        //计划封面
        Glide.with(getContext()).load(item.getMainFigure())
                .into((ImageView) helper.getView(R.id.iv_plan_bg));
    }
}
