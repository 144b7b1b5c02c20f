/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list position.
 */
package com.galrorio.winningclean.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, not copied; after changing it, the caller must call
     * notifyDataSetChanged.
     */
    private final List<Fragment> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // the tab fragments rely on setUserVisibleHint
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }
}
