/*
 * Binds one row of a race ranking: the rank number, race time formatted as minutes and seconds,
 * nickname, and a circular avatar that Glide loads. The first three list positions get their own
 * rank colour and a top background image, which is shown only for them.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;

public class ScuffleRankAdapter extends BaseQuickAdapter<ScuffleRankApiBean.RankListBean, BaseViewHolder> {
    public ScuffleRankAdapter(List<ScuffleRankApiBean.RankListBean> data) {
        super(R.layout.item_scuffle_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScuffleRankApiBean.RankListBean item) {

        TextView tvRank = helper.getView(R.id.tvRank);
        TextView tvTime = helper.getView(R.id.tvTime);
        ImageView ivTopBg = helper.getView(R.id.ivTopBg);

        // Resets the rank colour to the default first, because recycled rows may keep a top-three
        // colour.
        tvRank.setTextColor(Color.parseColor("#ffffff"));
        //设置名次和背景
        switch (getItemPosition(item)) {
            case 0:
                tvRank.setTextColor(Color.parseColor("#FFD05C"));
                ivTopBg.setImageResource(R.mipmap.scuffle_pic_top1);
                break;
            case 1:
                tvRank.setTextColor(Color.parseColor("#CDE3FF"));
                ivTopBg.setImageResource(R.mipmap.scuffle_pic_top2);
                break;
            case 2:
                tvRank.setTextColor(Color.parseColor("#DB9145"));
                ivTopBg.setImageResource(R.mipmap.scuffle_pic_top3);
                break;
        }

        tvRank.setText(String.valueOf(item.getRank()));
        tvTime.setText(DateUtil.second2MS_format2(item.getRaceRankDataBO().getRaceTime()));
        // Rows from position 3 onward hide the background instead of clearing it, so any image
        // left from a recycled top-three row is never seen.
        helper.setText(R.id.tvName, item.getNickname())
                //设置背景可见
                .setVisible(R.id.ivTopBg, getItemPosition(item) < 3);

        //头像
        Glide.with(getContext()).load(item.getAvatar()).apply(Utils.getGlideCircleCropOptions())
                .into((ImageView) helper.getView(R.id.ivAvatar));
    }
}
