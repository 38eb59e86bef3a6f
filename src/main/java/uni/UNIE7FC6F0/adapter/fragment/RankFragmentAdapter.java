/*
 * Feeds a fixed list of RankViewFragment pages to a ViewPager2. For each position it hands back
 * the stored instance rather than creating a new one, and it keys each page by its type.
 */
package uni.UNIE7FC6F0.adapter.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import uni.UNIE7FC6F0.views.RankViewFragment;

/**
 * @file: RankFragmentAdapter.java
 * @description: Fragment的viewpager2适配器
 */
public final class RankFragmentAdapter extends FragmentStateAdapter {

    private List<RankViewFragment> mFragmentList;

    public RankFragmentAdapter(FragmentActivity fa, List<RankViewFragment> fragmentList) {
        super(fa);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }

    // 以fragment的type作为id
    @Override
    public long getItemId(int position) {
        // Using the type in place of the position means two pages with the same type would share
        // an id, so types must be distinct within the list.
        return mFragmentList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }
}
