/*
 * Binds live action records to rows. Each row shows a cover loaded through Glide with the shared
 * Utils options, a title, and the video duration followed by "分钟".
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
import com.evvevik.common.bean.LiveActionBean;

public class LiveActionAdapter extends BaseQuickAdapter<LiveActionBean.Records, BaseViewHolder> {
    public LiveActionAdapter(int layoutResId, @Nullable List<LiveActionBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveActionBean.Records item) {
        ImageView mIvLive = helper.getView(R.id.iv_live);

        // A new Glide load into the same ImageView replaces that view's earlier request, so a
        // recycled row ends up with this record's image.
        Glide.with(helper.itemView.getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into(mIvLive);
        // The duration is shown as given plus a suffix, so 45 becomes "45分钟".
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, item.getVideoDuration()+"分钟");
    }
}
