/*
 * Connects an OrderListFragment to its inflated layout with Butter Knife. The constructor finds
 * the status bar view, the SlidingTabLayout and the ScrollEnabledViewPager in the source view and
 * writes them into the fragment's fields, and unbind clears those fields again.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    target.status = Utils.findRequiredView(source, R.id.act_order_status_bar, "field 'status'");
    target.act_order_tab = Utils.findRequiredViewAsType(source, R.id.act_order_tab, "field 'act_order_tab'", SlidingTabLayout.class);
    target.act_order_list_viewPager = Utils.findRequiredViewAsType(source, R.id.act_order_list_viewPager, "field 'act_order_list_viewPager'", ScrollEnabledViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Only one unbind is allowed: target is nulled just below, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.act_order_tab = null;
    target.act_order_list_viewPager = null;
  }
}
