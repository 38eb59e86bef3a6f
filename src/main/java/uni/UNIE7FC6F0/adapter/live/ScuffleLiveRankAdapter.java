/*
 * Leaderboard rows for a distance ranking that reuse the video_live_item layout. Each row shows
 * avatar, rank, nickname and distance. The signed-in user's row is marked, and getHistoryRankBean
 * finds that user's entry by account id.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;

public class ScuffleLiveRankAdapter extends BaseQuickAdapter<ScuffleRankApiBean.RankListBean, BaseViewHolder> {

    public ScuffleLiveRankAdapter() {
        super(R.layout.video_live_item,new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScuffleRankApiBean.RankListBean item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ImageView ivAvatarMask = helper.getView(R.id.ivAvatarMask);
        // The avatar frame is hidden on every bind.
        ivAvatarMask.setVisibility(View.INVISIBLE);

        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(Utils.getGlideCircleCropOptions())
                .into((ImageView) helper.getView(R.id.ivAvatar));
        // The rank comes from position plus one, so the data must already be sorted.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getPosition() + 1))
                .setText(R.id.tv_rank_name, item.getNickname())
                .setText(R.id.tv_calorie, getData(Float.valueOf(item.getData())));
        // Alpha is reset in both branches so recycled rows do not keep another user's marker.
        if (item.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
            ivSelect.setAlpha(1);
        } else {
            ivSelect.setAlpha(0);
        }


    }

    private String getData(Float data) {
        // The raw value is divided by 1000 and passed to Utils.Float with 2 decimals. For example,
        // 12345 becomes 12.345 before formatting, followed by "公里".
        return Utils.Float(data/1000,2) + "公里";
    }

    public ScuffleRankApiBean.RankListBean getHistoryRankBean() {
        // Returns the first entry matching the signed-in account id, or null if none matches.
        for (int i = 0; i < getData().size(); i++) {
            ScuffleRankApiBean.RankListBean data = getData().get(i);
            if (data.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
                return data;
            }
        }
        return null;
    }
}
