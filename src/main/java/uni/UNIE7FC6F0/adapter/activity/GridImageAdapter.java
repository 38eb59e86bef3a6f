/*
 * Keeps its own list of chosen media and shows one "add" cell after them while fewer than
 * MAX_SELECT are chosen. That cell always sits at position list.size(). Cells are built in code:
 * an 80dp-high frame with the picture and a delete icon at the top end. Tapping the add cell calls
 * openPicture, tapping a picture calls onItemClick, and the delete icon removes the item, sends
 * the change notices and then calls onDelPicClick.
 */
package uni.UNIE7FC6F0.adapter.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;

/**
 * Grid of the chosen pictures and videos of the feedback screen (at most MAX_SELECT). While there is
 * room, an "add" cell follows the chosen items; each chosen item has a delete button.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * With 3 items the grid shows 4 cells, the last being "add"; with 4 items it shows no "add"
     * cell.
     */
    public static final int MAX_SELECT = 4;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    public interface OnItemClickListener {
        /** The "add" cell was tapped. */
        void openPicture();

        void onItemClick(View v, int position);
    }

    public interface onDelPicClickListener {
        void onDelPicClick();
    }

    /**
     * getData hands out this same list, not a copy.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private final onDelPicClickListener delPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onDelPicClickListener delPicClickListener) {
        this.delPicClickListener = delPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * The elements are copied in, but no change notice is sent here.
     */
    public void setList(List<LocalMedia> data) {
        list.clear();
        list.addAll(data);
    }

    /** Number of chosen items (without the "add" cell). */
    public int getItemNum() {
        return list.size();
    }

    @Override
    public int getItemCount() {
        // For example, 0 items give 1 cell, 3 give 4, and 4 give 4. More than MAX_SELECT items,
        // given through setList, show them all with no "add" cell.
        return list.size() < MAX_SELECT ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() is never asked for, so every cell is a
        // picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 80dp in pixels: at density 2.75 this is 220px, and the delete icon gets a quarter of it,
        // 55px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView del = new ImageView(context);
        del.setImageResource(R.drawable.v_family_delete_btn);
        item.addView(del, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END));
        return new ViewHolder(item, img, del);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.v_family_add);
            // INVISIBLE hides the delete icon but keeps its space.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(holder.itemView.getContext()).load(media.getAvailablePath()).centerCrop().into(holder.mImg);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // The position is read at tap time because earlier deletions shift items, which makes
            // the bind-time position stale. The check drops taps during a pending layout
            // (NO_POSITION) and any index past the list.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Cells from the removed index onward are rebound so each one picks up its new
                // position.
                notifyItemRangeChanged(index, getItemCount());
                if (delPicClickListener != null) {
                    delPicClickListener.onDelPicClick();
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is passed on as is, which can be NO_POSITION if the tap comes
                // during a pending layout.
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    /**
     * The holder keeps the two child views so binding needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;

        ViewHolder(View view, ImageView img, ImageView del) {
            super(view);
            mImg = img;
            mIvDel = del;
        }
    }
}
