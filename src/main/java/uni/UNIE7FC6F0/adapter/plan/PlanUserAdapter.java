/*
 * Shows one of the user's training plans per row in a fixed layout. Each row gets the title,
 * status text, planning cycle, subtitle, tags joined into one line, and a Glide background image.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanBean;

public class PlanUserAdapter extends BaseQuickAdapter<PlanBean.Records, BaseViewHolder> {

    public PlanUserAdapter(List<PlanBean.Records> data) {
        super(R.layout.item_user_plan, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanBean.Records item) {
        StringBuffer sb = new StringBuffer();
        // The separator is added only between items, so ["A","B","C"] becomes "A · B · C" and a
        // single tag has none. An empty list gives an empty string, and a null list would throw on
        // size().
        for (int i = 0; i < item.getCourseTagList().size(); i++) {
            sb.append(item.getCourseTagList().get(i));
            if (i != item.getCourseTagList().size() - 1) {
                sb.append(" · ");
            }
        }
        helper.setText(R.id.tv_plan_title, item.getTitle()).
                setText(R.id.tv_plan_time, item.getStatusConvert()).
                setText(R.id.tv_duration, item.getPlanningCycle()).
                setText(R.id.tv_plan_desc, item.getSubtitle()).
                setText(R.id.tv_tags, sb.toString());
        Glide.with(getContext()).load(item.getMainFigure()).into( (ImageView) helper.getView(R.id.iv_plan_bg));
    }
}
