/*
 * Shows followed coaches as rows with a circular avatar and a name. The subscribe button is
 * registered so that taps on it reach the adapter's child-click listener instead of the row click.
 */
package uni.UNIE7FC6F0.adapter.coach;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.SubscribeCoachBean;

// 我的关注
public class AttentionAdapter extends BaseQuickAdapter<SubscribeCoachBean.Records, BaseViewHolder> {

    public AttentionAdapter(int layoutResId, List<SubscribeCoachBean.Records> data) {
        super(layoutResId, data);
        // Without this registration, a tap on subscribe_tv would not be reported through the
        // child-click listener.
        addChildClickViewIds(R.id.subscribe_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeCoachBean.Records item) {
        ImageView view = helper.findView(R.id.attention_iv);

        // A null avatar URL shows the fallback image and a failed load shows the error image; both
        // are the default male avatar.
        Glide.with(getContext()).load(item.getAvatar())
                .error(R.mipmap.pic_default_avatar_man)
                .fallback(R.mipmap.pic_default_avatar_man)
                .apply(Utils.getGlideCircleCropOptions())
                .into(view);

        helper.setText(R.id.name, item.getName());
    }
}
