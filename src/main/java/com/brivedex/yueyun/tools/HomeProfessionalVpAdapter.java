/*
 * Pages through a fixed list of prebuilt views. Each page adds its view to the container when
 * created, returns that same view as the page key, and removes it when destroyed, so keys match
 * views by identity.
 */
package com.brivedex.yueyun.tools;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页 ViewPager 适配器
 */

public class HomeProfessionalVpAdapter extends PagerAdapter {

    private List<View> viewList;

    public HomeProfessionalVpAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(viewList.get(position));

        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
