/*
 * Builds the rows of an activity leaderboard in the item_challenge_rank layout. The top three
 * ranks get a medal image and lower ranks a numeric label, and rows alternate between two
 * background colours passed in as strings. Each row also shows avatar, nickname and score.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;

public class ActivityRankAdapter extends BaseQuickAdapter<ActivityProgressDetailBean.PageBean.RecordsBean, BaseViewHolder> {

    /**
     * These colour strings are handed to Color.parseColor, so they must be in a form it accepts,
     * such as #RRGGBB, or binding throws.
     */
    private String deepColor;
    private String lightColor;

    public ActivityRankAdapter(List<ActivityProgressDetailBean.PageBean.RecordsBean> data, String deepColor, String lightColor) {
        super(R.layout.item_challenge_rank, data);
        this.deepColor = deepColor;
        this.lightColor = lightColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityProgressDetailBean.PageBean.RecordsBean item) {
        LinearLayout rootView = helper.getView(R.id.ll_item);
        ImageView iv = helper.getView(R.id.iv_rank);
        // Ranks 1 to 3 show the medal image and hide the number; rank 4 and above do the reverse.
        // For example, rank 5 hides iv_rank and shows tv_rank.
        helper.setGone(R.id.iv_rank, item.getRank() > 3);
        helper.setVisible(R.id.iv_rank, item.getRank() < 4);
        helper.setGone(R.id.tv_rank, item.getRank() < 4);
        helper.setVisible(R.id.tv_rank, item.getRank() > 3);
        // Stripes follow the row's position in the list, not the rank: positions 0, 2 and 4 get
        // deepColor, and 1, 3 and 5 get lightColor.
        rootView.setBackgroundColor(Color.parseColor(getItemPosition(item) % 2 == 0 ? deepColor : lightColor));
        // Ranks 1 and 2 pick their own icons. Any other rank below 4, including 3 or a zero or
        // negative rank, gets the third-place icon.
        if (item.getRank() < 4) {
            iv.setImageResource(item.getRank() == 1 ?
                    R.mipmap.icon_rank1
                    :
                    item.getRank() == 2 ?
                            R.mipmap.icon_rank2 :
                            R.mipmap.icon_rank3);
        }

        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) helper.getView(R.id.iv_icon));
        // The rank number is written to tv_rank for the top three as well, but there it stays
        // hidden.
        helper.setText(R.id.tv_rank, String.valueOf(item.getRank())).
                setText(R.id.tv_name, item.getNickName()).
                setText(R.id.ftv_kcal, item.getScore());

    }
}
