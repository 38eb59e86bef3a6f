/*
 * Binds the user's own plan cards showing title, status text, cycle, subtitle, a tag line, and a
 * main image loaded with Glide into the card background.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanBean;

public class PlanUserAdapter extends BaseQuickAdapter<PlanBean.Records, BaseViewHolder> {
    public PlanUserAdapter(List<PlanBean.Records> list) {
        super(R.layout.item_user_plan, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanBean.Records records) {
        StringBuffer sb = new StringBuffer();
        // Joins the tags with " · " between them, for example "A · B". Each tag is cast to String,
        // so a non-String element throws ClassCastException.
        for (int i=0;i<records.getCourseTagList().size();i++){
            sb.append((String) records.getCourseTagList().get(i));
            if (i!=records.getCourseTagList().size()-1){
                sb.append(" · ");
            }
        }
        // The status text goes into tv_plan_time, while the planning cycle goes into tv_duration.
        helper.setText(R.id.tv_plan_title,records.getTitle())
                .setText(R.id.tv_plan_time,records.getStatusConvert())
                .setText(R.id.tv_duration,records.getPlanningCycle())
                .setText(R.id.tv_plan_desc,records.getSubtitle())
                .setText(R.id.tv_tags,sb.toString());
        Glide.with(getContext()).load(records.getMainFigure()).into( (ImageView) helper.getView(R.id.iv_plan_bg));
    }
}
