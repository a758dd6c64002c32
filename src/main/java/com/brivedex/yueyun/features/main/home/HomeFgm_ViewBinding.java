/*
 * Connects HomeFgm's frg_home_travel_rv field to the RecyclerView found under a source view, and
 * clears that field again on unbind; each binding can be unbound only once.
 */
package com.brivedex.yueyun.features.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;

public class HomeFgm_ViewBinding implements Unbinder {
  private HomeFgm target;

  @UiThread
  public HomeFgm_ViewBinding(HomeFgm target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing under source or the view is not a RecyclerView;
    // the quoted text names the field in that message.
    target.frg_home_travel_rv = Utils.findRequiredViewAsType(source, R.id.frg_home_travel_rv, "field 'frg_home_travel_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFgm target = this.target;
    // Because target is nulled right after, a second unbind fails here rather than repeating the
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_home_travel_rv = null;
  }
}
