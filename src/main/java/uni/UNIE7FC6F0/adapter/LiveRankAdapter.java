/*
 * Renders a live ranking list. Each row shows a rank taken from its position, a circular avatar, a
 * nickname and a data value, and the user's own entry gets a highlight background.
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.RankBean;

public class LiveRankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    public LiveRankAdapter(@Nullable List<RankBean> data) {
        // The row layout is fixed to video_live_item, so callers pass only the data.
        super(R.layout.video_live_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankBean item) {
        ImageView iv_my_bg = helper.getView(R.id.iv_my_bg);
        // The highlight background is shown only for the user's own entry.
        iv_my_bg.setVisibility(item.getMyData()? View.VISIBLE : View.GONE);

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(Utils.getGlideCircleCropOptions())
                .into(iv_avatar);

        // The rank is position plus one, so the first row reads "1". Nothing here sorts the list,
        // so it must already be in rank order.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getPosition()+1))
                .setText(R.id.tv_rank_name, item.getNickname())
                .setText(R.id.tv_calorie, item.getData());
    }
}
