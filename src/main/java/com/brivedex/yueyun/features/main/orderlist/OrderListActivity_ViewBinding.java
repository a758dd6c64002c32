/*
 * Butter Knife view binding for OrderListActivity: the constructor looks up four views by ID and
 * stores them in the activity's fields, and unbind clears them. By default the views are searched
 * from the window's decor view. Binding is single-use, so a second unbind throws.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The window's decor view is the root the ID lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // findRequiredView fails immediately if the ID is absent, so a layout without these views
    // cannot bind.
    target.status = Utils.findRequiredView(source, R.id.act_order_status_bar, "field 'status'");
    target.act_order_left_menu_btn = Utils.findRequiredViewAsType(source, R.id.act_order_left_menu_btn, "field 'act_order_left_menu_btn'", ImageView.class);
    target.act_order_tab = Utils.findRequiredViewAsType(source, R.id.act_order_tab, "field 'act_order_tab'", SlidingTabLayout.class);
    target.act_order_list_viewPager = Utils.findRequiredViewAsType(source, R.id.act_order_list_viewPager, "field 'act_order_list_viewPager'", ScrollEnabledViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A null target means unbind already ran; throwing here catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.act_order_left_menu_btn = null;
    target.act_order_tab = null;
    target.act_order_list_viewPager = null;
  }
}
