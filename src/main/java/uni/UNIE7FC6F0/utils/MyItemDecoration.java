/*
 * Adds a fixed gap under each list row except the last, using the adapter's current item count.
 */
package uni.UNIE7FC6F0.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gap (in px) below every row of a vertical list but the last.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. NO_POSITION (-1),
        // for a view being removed, is below the limit, so such a view keeps the gap.
        if (adapter != null && parent.getChildAdapterPosition(view) < adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
