/*
 * Serves a fixed list of prepared Views as ViewPager pages. instantiateItem attaches the page's
 * View and returns the View itself as its key, and destroyItem detaches it again.
 */
package com.brivedex.yueyun.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以一组现成的 View 作为 ViewPager 的页面，第 i 个 View 就是第 i 页
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * 持有调用方的列表引用
     */
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the View itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // 页面可能还挂在别的父布局上，先取下再加入
        if (view.getParent() instanceof ViewGroup && view.getParent() != container) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Adding only when there is no parent avoids adding a View that is already in this
        // container a second time.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The View stays in the list, so the same instance is attached again when the page comes
        // back.
        container.removeView((View) object);
    }
}
