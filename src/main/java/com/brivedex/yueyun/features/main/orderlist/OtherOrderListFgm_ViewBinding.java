/*
 * Connects an OtherOrderListFgm to its fgm_tab_vp layout with Butter Knife. It finds the
 * SlidingTabLayout and the ViewPager in source and stores them in the fragment's fields, and
 * unbind nulls them.
 */
package com.brivedex.yueyun.features.main.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OtherOrderListFgm_ViewBinding implements Unbinder {
  private OtherOrderListFgm target;

  @UiThread
  public OtherOrderListFgm_ViewBinding(OtherOrderListFgm target, View source) {
    this.target = target;

    target.fgm_tab_vp_stl = Utils.findRequiredViewAsType(source, R.id.fgm_tab_vp_stl, "field 'fgm_tab_vp_stl'", SlidingTabLayout.class);
    target.fgm_tab_vp_vp = Utils.findRequiredViewAsType(source, R.id.fgm_tab_vp_vp, "field 'fgm_tab_vp_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOrderListFgm target = this.target;
    // Guards against unbinding twice: the first call clears this.target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgm_tab_vp_stl = null;
    target.fgm_tab_vp_vp = null;
  }
}
