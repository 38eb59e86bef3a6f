/*
 * Binds course cards: each card shows a cover image, a title, an optional equipment icon and
 * prefix, a description line, a gradient overlay and a free badge.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.view.View;
import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

public class MainRecommendAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    /**
     * False unless setShowGradient is called. A change only affects cards bound after it, so the
     * caller must refresh the list to restyle cards already on screen.
     */
    private boolean showGradient;

    public MainRecommendAdapter(int layoutResId, List<CourseDetailBean> data) {
        super(layoutResId, data);
    }

    public void setShowGradient(boolean showGradient) {
        this.showGradient = showGradient;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        ImageView imageView = helper.getView(R.id.history_item_iv);
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(imageView);
        ImageView ivType = helper.getView(R.id.iv_type);
        String deviceDesc = "";
        // A value of 1 hides the equipment icon and drops the prefix; any other value shows the
        // icon and puts the equipment name before the description.
        if (item.isSupportConnection() == 1) {
            ivType.setVisibility(View.GONE);
        } else {
            deviceDesc = item.getEquipmentName()+" · ";
            ivType.setVisibility(View.VISIBLE);
            Glide.with(helper.itemView.getContext())
                    .load(item.getIcon())
                    .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                    .into(ivType);
        }
        helper.setText(R.id.title_tv, item.getName());
        // A zero kcal drops the calorie part, so a 30-minute course ends its line with "30分钟"
        // instead of also showing calories.
        if (item.getKcal() != 0) {
            helper.setText(R.id.content_tv, deviceDesc + item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "千卡");
        } else {
            helper.setText(R.id.content_tv, deviceDesc + item.getGradeDesc() + " · " + item.getCourseTime() + "分钟");
        }
        View gradientView = helper.getView(R.id.history_item_gradient);
        gradientView.setBackgroundResource(showGradient ? R.drawable.shape5_merit : R.drawable.shape5_normal);
        // The free badge is hidden when isFree() returns 0 and shown for any other value.
        helper.setGone(R.id.tvFree, item.isFree() == 0);
    }
}
