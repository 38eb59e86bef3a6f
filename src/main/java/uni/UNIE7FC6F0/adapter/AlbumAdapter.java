/*
 * Shows a list of image URLs as a grid or strip of album pictures. The caller picks the row
 * layout, which must contain item_album_iv.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AlbumAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String url) {
        // Each item is the URL itself, loaded with the shared Glide options.
        Glide.with(baseViewHolder.itemView.getContext()).load(url).apply(Utils.getGlideOptions(getContext())).into((ImageView) baseViewHolder.getView(R.id.item_album_iv));

    }
}
