/*
 * Serves a fixed list of ready-made Views as ViewPager pages. instantiateItem attaches the View at
 * a position and returns that same View as the page key. isViewFromObject matches keys by
 * identity, and destroyItem detaches the View again.
 */
package com.teldedor.library.adaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoopViewPagerAdapter  extends PagerAdapter {
    private List<View> children;

    /**
     * Keeps the caller's list itself, so edits to it, and clear() here, are shared with the
     * caller.
     */
    public LoopViewPagerAdapter(ArrayList<View> children) {
        this.children = children;
        init();
    }

    public LoopViewPagerAdapter(View... children) {
        // Wraps the result in an ArrayList because the Arrays.asList view is fixed-size, and
        // clear() on that view would throw.
        this.children = new ArrayList<View>(Arrays.asList(children));
        init();
    }

    private void init(){

    }

    public void clear() {
        children.clear();
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(children.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(children.get(position));
        return children.get(position);
    }
}
