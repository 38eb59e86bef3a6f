/*
 * Binds theme course entries to course cards. Glide loads the tag badge, the cover with the shared
 * Utils options and the type icon, and text fields show name, grade, duration and calories. The
 * time row is hidden. MainMeritAdapter uses this adapter for each theme's nested list.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MainMeritBean;

public class MainMeritItemAdapter extends BaseQuickAdapter<MainMeritBean.ThemeCourseBean, BaseViewHolder> {

    public MainMeritItemAdapter(int layoutResId, @Nullable List<MainMeritBean.ThemeCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainMeritBean.ThemeCourseBean item) {
        ImageView tag_iv = helper.findView(R.id.iv_tag);
        Glide.with(getContext())
                .load(item.getTagIcon())
                .into(tag_iv);

        ImageView bg_iv = helper.getView(R.id.burn_rv_iv);
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(bg_iv);
        ImageView typeIv = helper.getView(R.id.type_iv);

        // The type icon's request is bound to the ImageView's own context rather than the
        // adapter's.
        Glide.with(typeIv.getContext())
                .load(item.getIcon())
                .into(typeIv);

        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.type_tv, item.getGradeDesc())
                .setText(R.id.type_time_tv, item.getCourseTime() + "")
                .setText(R.id.consume_tv, item.getKcal() + "")
                .setGone(R.id.item_time_ll, true);
    }
}
