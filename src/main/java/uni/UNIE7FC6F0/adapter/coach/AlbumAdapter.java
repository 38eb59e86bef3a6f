/*
 * Binds a list of image URL strings to a RecyclerView, loading each one with Glide into the
 * item_album_iv view of the supplied row layout, using the shared options from
 * Utils.getGlideOptions.
 */
package uni.UNIE7FC6F0.adapter.coach;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Each bound string goes straight to Glide as the load source; nothing else is shown per
        // row.
        Glide.with(getContext())
                .load(s)
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) baseViewHolder.getView(R.id.item_album_iv));
    }
}
