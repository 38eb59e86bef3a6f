/*
 * Shows a challenge leaderboard, one row per participant, with avatar, nickname, score and rank.
 * Ranks 1 to 3 get a medal image and higher ranks get the number as text. Rows alternate between
 * two background colors given by the caller.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;

public class ActivityRankAdapter extends BaseQuickAdapter<ActivityProgressDetailBean.PageBean.RecordsBean, BaseViewHolder> {

    /**
     * Both colors must be strings that Color.parseColor accepts, such as "#RRGGBB", or binding a
     * row throws IllegalArgumentException.
     */
    private String deepColor;
    private String lightColor;

    public ActivityRankAdapter(List<ActivityProgressDetailBean.PageBean.RecordsBean> data,String deepColor,String lightColor) {
        super(R.layout.item_challenge_rank, data);
        this.deepColor = deepColor;
        this.lightColor = lightColor;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityProgressDetailBean.PageBean.RecordsBean recordsBean) {
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_item);
        ImageView rankImage = baseViewHolder.getView(R.id.iv_rank);
        // The four visibility calls work as pairs, each view's later call setting its final state.
        // Rank 1 to 3 shows the medal and hides the number, and rank 4 and above shows the number
        // instead of the medal.
        baseViewHolder.setGone(R.id.iv_rank,recordsBean.getRank()>3);
        baseViewHolder.setVisible(R.id.iv_rank,recordsBean.getRank()<4);
        baseViewHolder.setGone(R.id.tv_rank,recordsBean.getRank()<4);
        baseViewHolder.setVisible(R.id.tv_rank,recordsBean.getRank()>3);
        // Stripes depend on the item's position in the data: positions 0, 2, 4 use deepColor and
        // 1, 3, 5 use lightColor.
        linearLayout.setBackgroundColor(Color.parseColor(getItemPosition(recordsBean)%2==0?deepColor:lightColor));
        if (recordsBean.getRank()<4){
            // Only ranks below 4 reach here, so anything that is neither 1 nor 2 gets the
            // third-place medal.
            rankImage.setImageResource(recordsBean.getRank()==1?R.mipmap.icon_rank1:recordsBean.getRank()==2?R.mipmap.icon_rank2:R.mipmap.icon_rank3);
        }
        Glide.with(baseViewHolder.itemView.getContext()).load(recordsBean.getAvatar()).apply(Utils.getGlideOptions(getContext())).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        baseViewHolder.setText(R.id.tv_rank,String.valueOf(recordsBean.getRank()))
                .setText(R.id.tv_name,recordsBean.getNickName())
                .setText(R.id.ftv_kcal,recordsBean.getScore());
    }
}
