/*
 * Binds free-training course cards: it shows the name, a difficulty line and a cover image that
 * Glide loads into the row.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class MeritFreeAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    public MeritFreeAdapter(List<CourseDetailBean> data) {
        super(R.layout.item_merit_free, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        helper.setText(R.id.tv_plan_title, item.getName())
                .setText(R.id.tv_plan_difficulty, TextUtils.isEmpty(item.getEquipmentName()) ? item.getGradeDesc() : item.getEquipmentName() + "·" + item.getGradeDesc());

        //计划封面
        Glide.with(getContext()).load(item.getCover())
                .into((ImageView) helper.getView(R.id.iv_plan_bg));
    }
}
