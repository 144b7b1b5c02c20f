/*
 * Creates a fixed number of picture tabs. Each tab is a PictureListFragment given its position as
 * its index.
 */
package com.galrorio.winningclean.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galrorio.winningclean.ui.fragment.PictureListFragment;

/** Picture clean tabs: 0 pictures, 1 junk and edited pictures. */
public class PicturePagerAdapter extends FragmentPagerAdapter {
    private final int mCount;

    public PicturePagerAdapter(FragmentManager fm, int count, String tag) {
        // Only the visible tab's fragment is moved to RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mCount = count;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for this position is already in
        // the manager, so an existing tab is reused rather than rebuilt.
        return PictureListFragment.newInstance(position);
    }
}
