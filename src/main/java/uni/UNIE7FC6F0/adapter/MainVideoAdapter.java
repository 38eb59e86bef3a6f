/*
 * Binds live-activity records to list rows. Each title goes on a CheckBox label, and each image
 * loads into an ImageView through Glide with the options from Utils.getGlideOptions for the
 * adapter's context.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.LiveActionBean;

public class MainVideoAdapter extends BaseQuickAdapter<LiveActionBean.Records, BaseViewHolder> {

    public MainVideoAdapter(int layoutResId, @Nullable List<LiveActionBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveActionBean.Records item) {

        ImageView imageView = helper.getView(R.id.iv_);
        CheckBox cb_map = helper.getView(R.id.cb_map);
        // The CheckBox only carries the title here; this binding never sets its checked state.
        cb_map.setText(item.getTitle());
        Glide.with(getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into(imageView);
    }
}
