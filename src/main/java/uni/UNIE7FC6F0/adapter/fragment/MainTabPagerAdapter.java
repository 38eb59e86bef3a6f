/*
 * Supplies ViewPager2 pages for a list of equipment types, taking the page count from the bean
 * list but the ids from a parallel list of longs, so both lists must keep the same length and
 * order. An empty bean id yields a RecommendFragment, which is kept in a field for
 * getRecommendFragment; any other bean yields a SpinningFragment built from that bean. Each
 * fragment gets its page id under "position".
 */
package uni.UNIE7FC6F0.adapter.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.view.main.RecommendFragment;
import uni.UNIE7FC6F0.view.main.SpinningFragment;

public class MainTabPagerAdapter extends FragmentStateAdapter {
    private List<EquipmentTypeBean> equipmentTypeBeans;
    private RecommendFragment recommendFragment;
    private final List<Long> mutableItems;
    public MainTabPagerAdapter(Fragment fragment, List<EquipmentTypeBean> equipmentTypeBeans, List<Long> mutableItems) {
        super(fragment);
        this.mutableItems=mutableItems;
        this.equipmentTypeBeans = equipmentTypeBeans;
    }

    @Override
    public int getItemCount() {
        return equipmentTypeBeans.size();
    }

    @Override
    public boolean containsItem(long itemId) {
        return mutableItems.contains(itemId);
    }

    @Override
    public long getItemId(int position) {

        return  mutableItems.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle data = new Bundle();
        data.putLong("position",mutableItems.get(position));
        if(TextUtils.isEmpty(equipmentTypeBeans.get(position).getId())) {
            // The field is overwritten each time, so getRecommendFragment returns the most
            // recently created one, or null before any has been created.
            recommendFragment = new RecommendFragment();
            recommendFragment.setArguments(data);
            return recommendFragment;
        }
        SpinningFragment spinningFragment = new SpinningFragment(equipmentTypeBeans.get(position));
        spinningFragment.setArguments(data);
        return spinningFragment;
    }

    public RecommendFragment getRecommendFragment() {
        return recommendFragment;
    }
}
