/*
 * Serves a fixed list of ready-made fragments to a ViewPager2, using each page's position as its
 * item id. createFragment records the position in a set, and containsItem answers from that set,
 * so the base adapter only sees pages already created as present. The page count is the size of
 * the list passed in, which the adapter keeps as given.
 */
package com.yd.lorlerel.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按位置提供fragment的pageAdapter
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * Positions handed out by createFragment; entries are only ever added.
     */
    private Set<Long> createdIds = new HashSet<>();
    private List<Fragment> list;

    public TabPagerAdapter(@NonNull FragmentManager fragmentManager,
                           @NonNull Lifecycle lifecycle,
                           List<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.list = list;
    }

    /**
     * 显示的个数
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 是否包含
     */

    @Override
    public boolean containsItem(long itemId) {
        return createdIds.contains(itemId);
    }

    /**
     * 创建fragment
     *
     * @param position 页面位置
     */

    @Override
    public Fragment createFragment(int position) {
        // The base class's default item id is the position, so storing the position as a long
        // matches the ids later passed to containsItem.
        createdIds.add((long) position);
        // Returns the same instance from the list each time rather than building a new fragment.
        return list.get(position);
    }
}
