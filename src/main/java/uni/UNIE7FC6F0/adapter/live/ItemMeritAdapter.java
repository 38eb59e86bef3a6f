/*
 * Lists courses with type icon, cover, title, a summary line and a free tag. The summary drops the
 * kcal part when kcal is zero, and a gradient overlay takes one of two backgrounds depending on a
 * flag.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;

/**
 * @file: ItemMeritAdapter.java
 * @description: 课程列表项adapter
 */
public class ItemMeritAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    /**
     * This flag is read on each bind to choose the overlay; it starts false, which gives
     * shape5_normal.
     */
    private boolean showGradient = false;

    public ItemMeritAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_type));
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.getView(R.id.history_item_iv));
        helper.setText(R.id.title_tv, item.getName());
        // Zero kcal omits the third part, giving "grade · 20分钟" instead of ending in " · 0千卡"; a
        // nonzero kcal is cast to int.
        if (item.getKcal() != 0) {
            helper.setText(R.id.content_tv, item.getGradeDesc()
                    + " · "
                    + item.getCourseTime() + "分钟"
                    + " · "
                    + (int) item.getKcal() + "千卡");
        } else {
            helper.setText(R.id.content_tv, item.getGradeDesc()
                    + " · "
                    + item.getCourseTime() + "分钟");
        }

        // Both branches set a background, so a recycled row never keeps the other overlay.
        helper.getView(R.id.history_item_gradient).setBackgroundResource(showGradient ? R.drawable.shape5_merit : R.drawable.shape5_normal);
        helper.setGone(R.id.tvFree, item.isFree() == 0);
    }
}
