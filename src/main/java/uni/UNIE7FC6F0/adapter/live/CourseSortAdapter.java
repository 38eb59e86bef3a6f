/*
 * Shows course store tabs as a reorderable list: each row shows the tab name, coloured by its
 * selected flag, and taps are reported with the row's position and bean. As an ItemTouchCallBack
 * listener, it reorders the backing list on drag and removes entries on swipe, so getList reflects
 * the user's order. onClick uses the RecyclerView reference, set on attach and cleared on detach,
 * to turn a tapped view into a position.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CourseStoreTabBean;

public class CourseSortAdapter extends RecyclerView.Adapter<CourseSortAdapter.DataViewHolder> implements View.OnClickListener, ItemTouchCallBack.OnItemTouchListener {
    public List<CourseStoreTabBean> getList() {
        return list;
    }

    private Context context;
    private List<CourseStoreTabBean> list;
    private RecyclerView recyclerView;

    public CourseSortAdapter(Context context, List<CourseStoreTabBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent drops the XML root's layout params, which is why they are
        // replaced after the holder is created; one listener on every row serves all clicks.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_sort, null);
        itemView.setOnClickListener(this);
        DataViewHolder holder = new DataViewHolder(itemView);
        // 宽为match_parent，高为wrap_content
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        holder.textView.setText(list.get(position).getTypeName());
        // Both branches set the colour and the background, so a recycled row never keeps the other
        // state's look.
        if (list.get(position).isSelected()) {
            holder.textView.setTextColor(Color.parseColor("#51B7DC"));
            holder.textView.setBackground(context.getDrawable(R.drawable.shape_course_sort_select));
        } else {
            holder.textView.setTextColor(Color.parseColor("#4C5362"));
            holder.textView.setBackground(context.getDrawable(R.drawable.shape_course_sort));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position is resolved at click time rather than captured at bind time, so rows
            // moved by dragging report their current index; NO_POSITION means the view has no
            // current adapter position, and the click is dropped.
            int pos = recyclerView.getChildAdapterPosition(v);
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClick(recyclerView, v, pos, list.get(pos));
        }
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        // Moves one element by adjacent swaps so that the rows in between shift by one, matching
        // notifyItemMoved. For example, [A,B,C,D] moved from 0 to 2 becomes [B,A,C,D] and then
        // [B,C,A,D].
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);  // 交换位置，更新索引
        Log.e("CourseSortAdapter", JSON.toJSONString(list));
    }

    @Override
    public void onSwiped(int position) {
        Log.i("drag", "onSwiped");
        // The entry is removed from the same list object passed to the constructor, so the
        // caller's list loses it too.
        list.remove(position);
        notifyItemRemoved(position);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public DataViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_type);

        }
    }

    public interface OnItemClickListener {
        /**
         * 参数（父组件，点击的view，索引，对应的数据）
         **/
        void onItemClick(RecyclerView parent, View view, int position, CourseStoreTabBean s);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
