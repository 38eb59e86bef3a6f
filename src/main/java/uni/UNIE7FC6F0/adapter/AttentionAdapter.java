/*
 * Shows followed coaches, one row per coach, with a round avatar and the name. Taps on the
 * subscribe button go to the adapter's child-click listener.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.SubscribeCoachBean;

public class AttentionAdapter extends BaseQuickAdapter<SubscribeCoachBean.Records, BaseViewHolder> {

    public AttentionAdapter(int layoutResId, List<SubscribeCoachBean.Records> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.subscribe_tv);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubscribeCoachBean.Records records) {
        // Glide uses the default avatar both when loading fails (error) and when the avatar URL is
        // null (fallback), and CircleCrop makes the picture round.
        Glide.with(getContext()).load(records.getAvatar())
                .error(R.mipmap.pic_default_avatar_man)
                .fallback(R.mipmap.pic_default_avatar_man)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) baseViewHolder.findView(R.id.attention_iv));

        baseViewHolder.setText(R.id.name,records.getName());

    }
}
