/*
 * Shows a challenge's training history: course name, time of the record and the score earned,
 * written with a leading plus sign (a score of 15 shows "+15").
 */
package uni.UNIE7FC6F0.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;

public class ChallengeRecordAdapter extends BaseQuickAdapter<ActivityDetailRecordBean.RecordsBean, BaseViewHolder> {
    public ChallengeRecordAdapter(List<ActivityDetailRecordBean.RecordsBean> data) {
        super(R.layout.item_challenge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityDetailRecordBean.RecordsBean recordsBean) {
        baseViewHolder.setText(R.id.tv_course_name,recordsBean.getCourseName())
                .setText(R.id.tv_train_time,recordsBean.getCreateTime())
                .setText(R.id.ftv_kcal,"+"+recordsBean.getScore());
    }
}
