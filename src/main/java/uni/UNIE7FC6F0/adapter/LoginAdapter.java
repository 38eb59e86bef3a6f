/*
 * A plain RecyclerView adapter that repeats a short list of image resources over an effectively
 * endless run of rows, giving a looping image strip.
 */
package uni.UNIE7FC6F0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class LoginAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private final Context mContext;
    private final List<Integer> mData;

    public LoginAdapter(Context context, List<Integer> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself while the parent still
        // supplies the layout params.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_login, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Position modulo list size wraps the images, so with 3 images row 4 shows index 1. An
        // empty list makes this modulo throw ArithmeticException.
        holder.setImageResource(R.id.item_login_iv, mData.get(position % mData.size()));
    }

    // Effectively endless so the images loop while scrolling
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
