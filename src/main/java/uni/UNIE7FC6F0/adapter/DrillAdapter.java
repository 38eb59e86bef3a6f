/*
 * Binds training course records to cards. Three images load through Glide (tag badge, cover and
 * type icon), four text fields show name, level, duration and calories, and the time line is
 * forced visible in grey.
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillBean;

public class DrillAdapter extends BaseQuickAdapter<DrillBean.Records, BaseViewHolder> {
    public DrillAdapter(int layoutResId, @Nullable List<DrillBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DrillBean.Records item) {

        ImageView tag_iv = helper.findView(R.id.iv_tag);
        // The tag badge loads without extra options, while the cover below applies the shared
        // options from Utils.
        Glide.with(getContext())
                .load(item.getTagIcon())
                .into(tag_iv);

        ImageView bg_iv = helper.getView(R.id.burn_rv_iv);
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext()))
                .into(bg_iv);
        ImageView typeIv = helper.getView(R.id.type_iv);

        Glide.with(helper.itemView.getContext())
                .load(item.getIcon())
                .into(typeIv);

        // Duration and calories are turned into strings first, so BaseViewHolder shows the number
        // itself rather than treating an int as a string resource id.
        helper.setText(R.id.title_tv, item.getCourseName())
                .setText(R.id.type_tv, item.getLevelDesc())
                .setText(R.id.type_time_tv, String.valueOf(item.getCourseTime()))
                .setText(R.id.consume_tv, item.getKcal()+"");

        TextView timeTv = helper.findView(R.id.time_tv);
        timeTv.setText(item.getTime());
        // An opaque grey given as an ARGB literal, not a colour resource.
        timeTv.setTextColor(0xff999999);

        // Visibility is set on every bind because MainMeritItemAdapter hides the same item_time_ll
        // view in its rows.
        helper.getView(R.id.item_time_ll).setVisibility(View.VISIBLE);

    }
}
