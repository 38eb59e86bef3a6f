/*
 * Binds family member entries to rows that show a circular avatar, the member's name and their
 * mobile number after a "手机号：" label.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.FamilyListBean;

public class FamilyAdapter extends BaseQuickAdapter<FamilyListBean.Items, BaseViewHolder> {
    public FamilyAdapter(int layoutResId, @Nullable List<FamilyListBean.Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamilyListBean.Items item) {
        ImageView headIv = helper.findView(R.id.head_iv);
        // CircleCrop applied through bitmapTransform crops the avatar into a circle. No
        // placeholder or error image is set, so the view stays as it is until loading completes.
        Glide.with(getContext())
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headIv);
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.phone_tv, "手机号："+item.getMobile());

    }
}
