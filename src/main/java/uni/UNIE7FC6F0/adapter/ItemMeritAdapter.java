/*
 * Binds theme course entries to cards showing a tag badge, a cover image, a title and a summary
 * line. The summary lists grade, minutes and, when non-zero, kilocalories. A gradient overlay gets
 * one of two backgrounds depending on showGradient.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MainMeritBean;

public class ItemMeritAdapter extends BaseQuickAdapter<MainMeritBean.ThemeCourseBean, BaseViewHolder> {

    /**
     * Chooses the overlay background in convert: shape5_merit when true, shape5_normal when false.
     */
    private boolean showGradient = false;
    public ItemMeritAdapter(int layoutResId, @Nullable ArrayList<MainMeritBean.ThemeCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainMeritBean.ThemeCourseBean item) {

        ImageView tag_iv = helper.findView(R.id.iv_tag);
        Glide.with(getContext())
                .load(item.getTagIcon())
                .into(tag_iv);

        ImageView bg_iv = helper.getView(R.id.history_item_iv);
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(bg_iv);
        helper.setText(R.id.title_tv, item.getName());

        // A kcal of 0 drops the calorie part. For grade G, 20 minutes and 150 kcal the line reads
        // "G · 20分钟 · 150千卡", while with 0 kcal it reads "G · 20分钟".
        if (item.getKcal() != 0) {
            helper.setText(R.id.content_tv, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟 · " + item.getKcal() + "千卡");
        } else {
            helper.setText(R.id.content_tv, item.getGradeDesc() + " · " + item.getCourseTime() + "分钟");
        }
        // The overlay background is set on every bind, so recycled rows always match the current
        // flag.
        helper.getView(R.id.history_item_gradient).setBackgroundResource(showGradient?R.drawable.shape5_merit:R.drawable.shape5_normal);
    }
}
