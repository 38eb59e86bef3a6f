/*
 * Feeds a ViewPager2 from a list of ready-made fragments supplied by the caller, so the page count
 * and each page's fragment come straight from that list.
 */
package com.yd.lorlerel.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> alist;
    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.alist = list;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance itself; position must lie within the list's bounds.
        return alist.get(position);
    }
}
