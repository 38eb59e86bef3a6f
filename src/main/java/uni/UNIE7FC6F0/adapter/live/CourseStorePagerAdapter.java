/*
 * Creates a CourseStoreChildFragment for each course store tab bean and uses the bean's hashCode
 * as the page's stable id.
 */
package uni.UNIE7FC6F0.adapter.live;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import uni.UNIE7FC6F0.bean.CourseStoreTabBean;
import uni.UNIE7FC6F0.view.main.CourseStoreChildFragment;

public class CourseStorePagerAdapter extends FragmentStateAdapter {
    private List<CourseStoreTabBean> equipmentTypeBeans;

    public CourseStorePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<CourseStoreTabBean> equipmentTypeBeans) {
        super(fragmentManager, lifecycle);
        this.equipmentTypeBeans = equipmentTypeBeans;
    }

    @Override
    public int getItemCount() {
        return equipmentTypeBeans.size();
    }

    @Override
    public boolean containsItem(long itemId) {
        // True when a current tab bean maps to this id, so FragmentStateAdapter keeps its fragment;
        // other ids are rebuilt through createFragment.
        for (CourseStoreTabBean bean : equipmentTypeBeans) {
            if (bean.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Beans with equal hash codes share an id, and a bean whose hash code changes is treated
        // as a new page: its old fragment is discarded and createFragment runs again.
        return equipmentTypeBeans.get(position).hashCode();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The fragment receives the bean itself through its constructor, not through arguments.
        return new CourseStoreChildFragment(equipmentTypeBeans.get(position));
    }
}
