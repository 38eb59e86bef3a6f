package uni.UNIE7FC6F0.adapter.live;

import android.widget.CheckBox;
import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.LiveActionBean;

/**
 * Live video tiles shown in the two-column grid of type 3 rows in MainMultiAdapter.
 */
public class MainVideoAdapter extends BaseQuickAdapter<LiveActionBean.Records, BaseViewHolder> {

    public MainVideoAdapter(int layoutResId, List<LiveActionBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActionBean.Records item) {
        ImageView imageView = helper.getView(R.id.iv_);
        CheckBox checkBox = helper.getView(R.id.cb_map);
        // The title is used as the checkbox label. The checked state is never set here, so
        // recycled tiles keep their earlier state.
        checkBox.setText(item.getTitle());
        Glide.with(getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into(imageView);
    }
}
