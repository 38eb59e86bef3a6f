/*
 * Feeds a ViewPager2 from two parallel lists: mutableItems holds one stable integer id per page,
 * and fragments holds that page's BaseFragment at the same index. getItemId, containsItem and
 * getItemCount all read the id list, so FragmentStateAdapter keeps a page's fragment for as long
 * as its id stays in the list. createFragment returns the stored instance with its id in the
 * "position" argument, and addFragment inserts into both lists at one index before notifying.
 */
package uni.UNIE7FC6F0.adapter.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Collections;
import java.util.List;

import uni.UNIE7FC6F0.base.BaseFragment;

public final class FragmentAdapter extends FragmentStateAdapter {

    final private List<Integer> mutableItems;
    private final List<BaseFragment> fragments;


    public FragmentAdapter(final FragmentActivity fragmentActivity, final List<BaseFragment> mFragmentList, final List<Integer> mutableItems) {
        super(fragmentActivity);
        this.mutableItems = mutableItems;
        this.fragments = mFragmentList;
    }

    final public List<Integer> getItems() {
        return mutableItems;
    }

    @NonNull
    @Override
    public Fragment createFragment(final int position) {
        Bundle data = new Bundle();
        // The argument carries the page's stable id, not its index; after an insertion the two
        // differ.
        data.putInt("position", mutableItems.get(position));

        BaseFragment baseFragment = fragments.get(position);
        baseFragment.setArguments(data);

        return baseFragment;
    }


    @Override
    public long getItemId(final int position) {
        return position < 0 ? -1 : (getItems().get(position));
    }

    @Override
    public boolean containsItem(final long itemId) {
        // The id list holds Integer values, so the long is narrowed first, because a Long argument
        // would never equal an Integer element.
        return getItems().contains((int) itemId);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }


    public final void addFragment(int position, BaseFragment fragment) {
        // The new id is one more than the largest stored id, or 0 when there are none.
        int newId = mutableItems.isEmpty() ? 0 : Collections.max(mutableItems) + 1;
        int count = mutableItems.size();
        // Inserts after the given index unless the list is empty or the index equals the size. For
        // example, ids [0,1,2] with position 0 get id 3 at index 1, giving [0,3,1,2].
        if (count != 0 && position != count) {
            mutableItems.add(position + 1, newId);
            fragments.add(position + 1, fragment);
            notifyItemInserted(position + 1);
        } else {
            mutableItems.add(newId);
            fragments.add(fragment);
            notifyItemInserted(mutableItems.size() - 1);
        }
    }

    public final void removeFragment(int position) {
        mutableItems.remove(position);
        notifyItemRemoved(position);
    }
}
