/*
 * Binds live action records into list rows: an image loaded through Glide with the shared options,
 * the title, and the video duration followed by the minutes label.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.LiveActionBean;

public class LiveActionAdapter extends BaseQuickAdapter<LiveActionBean.Records, BaseViewHolder> {

    public LiveActionAdapter(int layoutResId, List<LiveActionBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveActionBean.Records item) {

        // Null records are skipped, so binding never dereferences a missing item; for example, a
        // duration of 20 shows "20分钟".
        if (item != null) {
            Glide.with(baseViewHolder.itemView.getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into((ImageView) baseViewHolder.getView(R.id.iv_live));
            baseViewHolder.setText(R.id.tv_content, item.getTitle());
            baseViewHolder.setText(R.id.tv_time, item.getVideoDuration() + "分钟");
        }

    }
}
