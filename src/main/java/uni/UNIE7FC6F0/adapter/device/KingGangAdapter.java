/*
 * Fills rows of banner entries, each showing the entry title and its image loaded by Glide into
 * the icon view.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.BannerBean;

public class KingGangAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public KingGangAdapter(List<BannerBean> data) {
        super(R.layout.item_king_gang, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // Glide is bound to the adapter context here, not to the view, so the request follows that
        // context's lifecycle.
        Glide.with(getContext()).load(item.getImage()).into((ImageView) holder.findView(R.id.iv_icon));
    }
}
