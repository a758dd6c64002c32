/*
 * Connects an OrderPageFgm to its fgm_mainorderpage layout with Butter Knife. The constructor
 * looks up the background view, the SwitchLayout3 and the ScrollEnabledViewPager in source and
 * stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class OrderPageFgm_ViewBinding implements Unbinder {
  private OrderPageFgm target;

  @UiThread
  public OrderPageFgm_ViewBinding(OrderPageFgm target, View source) {
    this.target = target;

    target.bgView1 = Utils.findRequiredView(source, R.id.fgm_mainorderpage_bgview1, "field 'bgView1'");
    target.orderTypeSwitchLayout = Utils.findRequiredViewAsType(source, R.id.order_type_category_switchlayout, "field 'orderTypeSwitchLayout'", SwitchLayout3.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollEnabledViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageFgm target = this.target;
    // A second unbind throws here, because this.target is cleared on the line after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView1 = null;
    target.orderTypeSwitchLayout = null;
    target.viewPager = null;
  }
}
