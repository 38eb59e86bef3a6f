/*
 * Feeds an endless image carousel by inflating item_login rows and cycling a fixed list of image
 * resource ids through them.
 */
package uni.UNIE7FC6F0.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class LoginAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;

    private final List<Integer> mData;

    public LoginAdapter(Context context, List<Integer> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_login, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The modulo wraps any position back into the list, e.g. with 3 images position 7 shows
        // index 1; an empty list makes the modulo throw ArithmeticException.
        holder.setImageResource(R.id.item_login_iv, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        // A practically unbounded count means scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }
}
