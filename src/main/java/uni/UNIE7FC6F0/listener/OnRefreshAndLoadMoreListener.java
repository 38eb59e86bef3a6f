/*
 * Gives every list callback an empty body, so code outside the package can subclass it and
 * override only the events it needs; any event left alone does nothing.
 */
package uni.UNIE7FC6F0.listener;

import android.view.View;

public class OnRefreshAndLoadMoreListener implements OnRefreshAndLoadMoreInterface {
    @Override
    public void onItemChildClick(View view, int position) {

    }

    @Override
    public void onItemChildLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onRefresh() {

    }
}
