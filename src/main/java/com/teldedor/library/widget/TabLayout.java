/*
 * Extends the design-library TabLayout so that each tab carries a custom view implementing
 * ITabItem, stored in itemLayouts at the tab's position. A CallBack set through setCallBack
 * receives tab events through one listener, forwards them to the matching item, and on selection
 * moves the pager stored by setupWithViewPager. Tabs come either from addItems, which creates
 * them, or from init, which only fills tabs that already exist.
 */
package com.teldedor.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// 选项卡布局

public class TabLayout<T extends TabLayout.ITabItem> extends android.support.design.widget.TabLayout {

    private ViewPager mViewPager;
    private List<T> itemLayouts = new ArrayList<>();
    private boolean viewPagerSmoothScroll = true;
    private CallBack mCallBack;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // super is not called, so the pager's adapter creates no tabs; the pager is only stored
        // for CallBack to move.
        mViewPager = viewPager;
        // The current callback is kept; while it is null the listener does nothing. The pager
        // moves only after a CallBack instance is passed to setCallBack.
        setCallBack(mCallBack);
    }

    public void setViewPagerSmoothScroll(boolean smoothScroll) {
        viewPagerSmoothScroll = smoothScroll;
    }

    public void init(Class<T> cls, int num) {
        for (int i = 0; i < num; i++) {
            try {
                // cls needs a public constructor taking a Context; if reflection fails, the stack
                // trace is printed and that position gets no item.
                T layout = cls
                        .getConstructor(Context.class)
                        .newInstance(getContext());
                setItemLayout(i, layout);
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    public void init(int num, TabItemFactory<T> tabItemFactory) {
        for (int i = 0; i < num; i++) {
            setItemLayout(i, tabItemFactory.create(i, getContext()));
        }
    }

    public void addItems(int num, TabItemFactory<T> tabItemFactory) {
        for (int i = 0; i < num; i++) {
            addItemLayout(tabItemFactory.create(i, getContext()));
        }
    }

    @Override
    public void removeAllTabs() {
        // Cleared first so that item positions keep matching tab positions.
        itemLayouts.clear();
        super.removeAllTabs();
    }

    public void setItemLayout(int i, T tabItemLayout) {
        // Does nothing when no tab exists at i, so tabs must be added before init or
        // setItemLayout.
        Tab tab = getTabAt(i);
        if (tab != null) {
            tab.setCustomView((View) tabItemLayout);
            // Pads with nulls so the insert at i is valid: for an empty list and i 2, the list
            // becomes [null, null, item]. add(i, …) inserts, shifting any entry already at i one
            // place right.
            while (itemLayouts.size() < i) {
                itemLayouts.add(null);
            }
            itemLayouts.add(i, tabItemLayout);
        }
    }

    public void addItemLayout(T tabItemLayout) {
        Tab tab = newTab();
        addTab(tab);
        tab.setCustomView((View) tabItemLayout);
        itemLayouts.add(tabItemLayout);
    }

    public T getItemLayout(int i) {
        // Positions past the list give null, as do padded entries; every caller checks for null.
        if (i < itemLayouts.size()) {
            return itemLayouts.get(i);
        }
        return null;
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        super.setOnTabSelectedListener(listener);
    }

    public void setCallBack(final CallBack callBack) {
        mCallBack = callBack;

        // Each event looks up the item by the tab's current position.
        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                T item = getItemLayout(tab.getPosition());
                if (callBack != null)
                    callBack.onTabSelected(tab, item);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                T item = getItemLayout(tab.getPosition());
                if (callBack != null)
                    callBack.onTabUnselected(tab, item);
            }

            @Override
            public void onTabReselected(Tab tab) {
                T item = getItemLayout(tab.getPosition());
                if (callBack != null)
                    callBack.onTabReselected(tab, item);
            }
        });
    }

    public interface TabItemFactory<T> {
        T create(int position, Context context);
    }

    public interface ITabItem {
        void onTabSelected();

        void onTabUnselected();

        void onTabReselected();
    }

    /**
     * An inner class, not static, so it reads this layout's mViewPager and viewPagerSmoothScroll
     * and is created from a TabLayout instance.
     */
    public class CallBack {
        public void onTabSelected(Tab tab, T item) {
            if (item != null)
                item.onTabSelected();

            // The pager moves only if setupWithViewPager received one; viewPagerSmoothScroll
            // chooses between an animated and an instant change.
            if (mViewPager != null)
                mViewPager.setCurrentItem(tab.getPosition(), viewPagerSmoothScroll);
        }

        public void onTabUnselected(Tab tab, T item) {
            if (item != null)
                item.onTabUnselected();
        }

        public void onTabReselected(Tab tab, T item) {
            if (item != null)
                item.onTabReselected();
        }
    }
}
