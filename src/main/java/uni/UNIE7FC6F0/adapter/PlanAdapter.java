/*
 * Binds plan cards showing title, cycle, a difficulty line, subtitle and a tag line, plus a main
 * image loaded with Glide into the card background.
 */
package uni.UNIE7FC6F0.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanMainBean;

public class PlanAdapter extends BaseQuickAdapter<PlanMainBean, BaseViewHolder> {
    public PlanAdapter(List<PlanMainBean> list) {
        super(R.layout.item_plan, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanMainBean item) {
        StringBuffer sb = new StringBuffer();
        // Joins the course tags with " · " between them. For example, ["A","B"] gives "A · B", and
        // an empty list gives an empty string.
        for (int i=0;i<item.getCourseTagList().size();i++){
            sb.append(item.getCourseTagList().get(i));
            if (i!=item.getCourseTagList().size()-1){
                sb.append(" · ");
            }
        }
        // With an empty or null equipment type name only the difficulty is shown. Otherwise the
        // line is "name·difficulty", with no spaces around the dot.
        helper.setText(R.id.tv_plan_title,item.getTitle())
                .setText(R.id.tv_plan_time,item.getPlanningCycle())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentTypeName())?item.getDifficulty():item.getEquipmentTypeName()+"·"+item.getDifficulty())
                .setText(R.id.tv_plan_desc,item.getSubtitle())
                .setText(R.id.tv_plan_tags,sb.toString());
        Glide.with(getContext()).load(item.getMainFigure()).into( (ImageView) helper.getView(R.id.iv_plan_bg));
    }
}
