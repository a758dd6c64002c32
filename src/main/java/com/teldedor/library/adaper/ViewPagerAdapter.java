/*
 * Handles pages the same way as LoopViewPagerAdapter, without the empty init hook. Each page is a
 * prebuilt View that is added to the container by instantiateItem, used as its own key, and
 * removed by destroyItem.
 */
package com.teldedor.library.adaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> children;

    public ViewPagerAdapter(ArrayList<View> children) {
        this.children = children;
    }

    public ViewPagerAdapter(View... children) {
        this.children = new ArrayList<View>(Arrays.asList(children));
    }

    /**
     * Empties the list without telling the pager, so call notifyDataSetChanged afterwards for
     * getCount's new size to take effect.
     */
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
