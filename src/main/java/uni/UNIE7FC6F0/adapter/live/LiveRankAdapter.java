/*
 * Fills leaderboard rows with avatar, frame, rank, nickname and a value. selectType, fixed at
 * construction, chooses how the value is formatted. status chooses whether the signed-in user's
 * row is marked. getHistoryRankBean searches the current data for that user's entry, matching on
 * the account id read from MyApplication.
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
import uni.UNIE7FC6F0.bean.TrainingRankBean;

public class LiveRankAdapter extends BaseQuickAdapter<TrainingRankBean.RankBODTO, BaseViewHolder> {
    /**
     * When this is 1, values get a percent sign. Any other value makes the text parse as a float
     * and truncate to an integer.
     */
    private int selectType;
    /**
     * When this is 1, the selection marker is shown only on the current user's row. For other
     * values the marker's alpha is never touched here.
     */
    private int status;

    public LiveRankAdapter(int selectType,int status) {
        super(R.layout.video_live_item,new ArrayList<>());
        this.selectType = selectType;
        this.status = status;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrainingRankBean.RankBODTO item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ImageView ivAvatarMask = helper.getView(R.id.ivAvatarMask);
        if (item.getAvatarBox().isEmpty()){
            // INVISIBLE keeps the frame's space in the layout, so rows with and without a frame
            // line up.
            ivAvatarMask.setVisibility(View.INVISIBLE);
        }else {
            ivAvatarMask.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getAvatarBox())
                    .into(ivAvatarMask);
        }

        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(Utils.getGlideCircleCropOptions())
                .into((ImageView) helper.getView(R.id.ivAvatar));
        // The rank is the list position plus one, so the list must already be in rank order.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getPosition() + 1))
                .setText(R.id.tv_rank_name, item.getNickname())
                .setText(R.id.tv_calorie, getData(item.getData()));
       if (status == 1){
           if (item.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
               // Alpha is set in both branches so that a recycled row does not keep the marker
               // from another user.
               ivSelect.setAlpha(1);
           } else {
               ivSelect.setAlpha(0);
           }
       }

    }

    private String getData(String data) {
        try {
            if (selectType == 1){
                return data + "%";
            }
            // For example, "356.8" becomes "356". Text that cannot be parsed is caught, and the
            // raw string is returned unchanged.
            return (int) Float.parseFloat(data)+"";
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    public TrainingRankBean.RankBODTO getHistoryRankBean() {
        // Linear scan that returns the first entry whose user id equals the signed-in account id.
        // It returns null when the user is not in the list, including when the list is empty.
        for (int i = 0; i < getData().size(); i++) {
            TrainingRankBean.RankBODTO data = getData().get(i);
            if (data.getUserId().equals(MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId())) {
                return data;
            }
        }
        return null;
    }
}
