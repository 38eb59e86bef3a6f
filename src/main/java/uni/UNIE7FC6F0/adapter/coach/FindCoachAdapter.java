/*
 * Lists coaches, each row showing name, title and avatar plus a follow button whose colours and
 * label come from the item's follow flag. The row layout is fixed to item_find_coach, and the
 * button is registered for child clicks.
 */
package uni.UNIE7FC6F0.adapter.coach;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.FindCoachBean;

// 寻找教练List
public class FindCoachAdapter extends BaseQuickAdapter<FindCoachBean.RecordsDTO, BaseViewHolder> {

    public FindCoachAdapter(List<FindCoachBean.RecordsDTO> items) {
        super(R.layout.item_find_coach, items);
        addChildClickViewIds(R.id.tvSubscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCoachBean.RecordsDTO item) {
        helper.setText(R.id.tvNickname, item.getName())
                .setText(R.id.tvTitle, item.getTitle());

        // 头像
        Glide.with(getContext()).load(item.getSelectAvatar())
                .into((ImageView) helper.findView(R.id.ivAvatar));

        // 关注状态
        TextView tvSubscribe = helper.getView(R.id.tvSubscribe);
        // The flag is compared as text. Only a value that prints as "0" gets the unfollowed style;
        // every other value gets the followed style.
        String isFollow = "" + item.getIsFollow();
        tvSubscribe.setBackgroundResource(isFollow.equals("0") ? R.drawable.shape32_blue_17 : R.drawable.shape25_white_stroke17);
        // Unfollowed shows white text on blue and followed shows cyan text on a white outline,
        // matching the background chosen above.
        tvSubscribe.setTextColor(isFollow.equals("0") ? 0xFFFFFFFF : 0xFF17D2E3);
        tvSubscribe.setText(isFollow.equals("0") ? "关注" : "已关注");
    }

}
