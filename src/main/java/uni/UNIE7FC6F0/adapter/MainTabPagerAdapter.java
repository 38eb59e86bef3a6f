/*
 * Supplies ViewPager2 pages, one fragment per equipment type. The type whose id is "3" gets an
 * OtherFragment and every other type a SpinningFragment. Item ids are bean hash codes, and
 * containsItem checks an id against the current list so FragmentStateAdapter can tell which kept
 * fragments still belong.
 */
package uni.UNIE7FC6F0.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.view.main.OtherFragment;
import uni.UNIE7FC6F0.view.main.SpinningFragment;

public class MainTabPagerAdapter extends FragmentStateAdapter {


    /**
     * Held by reference and read directly by the count, id and lookup methods.
     */
    private List<EquipmentTypeBean> equipmentTypeBeans;

    public MainTabPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<EquipmentTypeBean> equipmentTypeBeans) {
        super(fragmentManager, lifecycle);
        this.equipmentTypeBeans = equipmentTypeBeans;
    }

    @Override
    public int getItemCount() {
        return equipmentTypeBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash code is widened to long. containsItem compares the same values, so both
        // methods must keep using hashCode together.
        return equipmentTypeBeans.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (EquipmentTypeBean bean : equipmentTypeBeans) {
            if (bean.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // getId() must not be null here, since equals is called on it.
        if (equipmentTypeBeans.get(position).getId().equals("3")) {
            return new OtherFragment(equipmentTypeBeans.get(position));
        } else {
            return new SpinningFragment(equipmentTypeBeans.get(position));
        }

    }
}
