package com.teldedor.library.adaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * One page per fragment, in the order given.
 */
public class FgmPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FgmPagerAdapter(FragmentManager manager, Fragment... fragments) {
        super(manager);
        this.fragments = Arrays.asList(fragments);
    }

    public FgmPagerAdapter(FragmentActivity activity, Fragment... fragments) {
        this(activity.getSupportFragmentManager(), fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
