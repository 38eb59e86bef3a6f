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
     * index must be valid in list, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        Fragment removed = list.remove(index);
        createdIds.remove(Long.valueOf(removed.hashCode()));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids follow the fragments, so an id is present only while its fragment is in the list.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : list) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        Long id = getItemId(position);
        if (!createdIds.contains(id)) {
            createdIds.add(id);
        }
        return list.get(position);
    }

    /**
     * The id follows the fragment, so pages keep their key when others are removed.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }
}
