package uni.UNIE7FC6F0.adapter.device;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> list;
    private final ArrayList<Long> createdIds = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.list = list;
    }

    /**
     * index must be valid in both list and createdIds, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        list.remove(index);
        createdIds.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids are plain positions, so any id from 0 to count - 1 is treated as still present.
     */
    @Override
    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public Fragment createFragment(int position) {
        createdIds.add(position + 10L);
        return list.get(position);
    }

    /**
     * The id is the position, so pages are keyed by index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
