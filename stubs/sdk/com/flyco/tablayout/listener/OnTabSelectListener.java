/*
 * Working replacement for com.flyco.tablayout.listener.OnTabSelectListener (not served by any
 * registry here). Written from the app's callers.
 */
package com.flyco.tablayout.listener;

/**
 * Tab taps on a SlidingTabLayout: onTabSelect for a tab that was not the current one,
 * onTabReselect for a tap on the current tab.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
