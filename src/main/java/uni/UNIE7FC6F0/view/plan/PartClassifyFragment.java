/*
 * Shows a two-column grid of text cells inside a fragment, filled with a fixed set of 15 entries.
 * onCreateView inflates the layout, finds the RecyclerView and then runs init. Because init resets
 * the data list and attaches a new adapter, the grid is rebuilt each time the view is recreated.
 */
package uni.UNIE7FC6F0.view.plan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;

public class PartClassifyFragment extends Fragment {
    private ArrayList<String> datas = new ArrayList<>();
    RecyclerView rvPartClassify;

    public PartClassifyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_classify, container, false);
        rvPartClassify = view.findViewById(R.id.rv_part_classify);
        init();
        return view;
    }

    private void init() {
        // Clearing first keeps the list at 15 entries when the view is created again for the same
        // fragment instance, instead of growing by 15 each time.
        datas.clear();
        for (int i = 0; i < 15; i++) {
            datas.add("");
            ImageView imageView = new ImageView(getActivity());
            Bitmap bitmap = BitmapFactory.decodeFile("");
            imageView.setImageBitmap(bitmap);
        }
        // Two spans per row, so 15 entries make eight rows, the last holding a single cell.
        rvPartClassify.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        MyAdapter adapter = new MyAdapter(datas);
        rvPartClassify.setAdapter(adapter);
    }

    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(List<String> data) {
            super(R.layout.view_barrage_live_show_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // Each string is bound into the tvContent view of the item layout.
            TextView tvContent = helper.getView(R.id.tvContent);
            tvContent.setText(item);
        }
    }
}
