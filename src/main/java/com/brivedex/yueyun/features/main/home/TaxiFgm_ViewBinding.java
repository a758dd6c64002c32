/*
 * Connects TaxiFgm's six view fields to views found in an inflated layout, and clears them again
 * on unbind. The constructor looks up each view by id and type from the source view. Unbind drops
 * the target, so a second unbind throws instead of running twice.
 */
package com.brivedex.yueyun.features.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.teldedor.library.widget.RoundRectImageView;

public class TaxiFgm_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, and the check in unbind relies
   * on that.
   */
  private TaxiFgm target;

  @UiThread
  public TaxiFgm_ViewBinding(TaxiFgm target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the string names the field
    // in the error if it does not.
    target.frg_taxi_ad = Utils.findRequiredViewAsType(source, R.id.frg_taxi_ad, "field 'frg_taxi_ad'", RoundRectImageView.class);
    target.act_frg_taxi_opened_tv = Utils.findRequiredViewAsType(source, R.id.act_frg_taxi_opened_tv, "field 'act_frg_taxi_opened_tv'", TextView.class);
    target.act_frg_taxi_opened_rv = Utils.findRequiredViewAsType(source, R.id.act_frg_taxi_opened_rv, "field 'act_frg_taxi_opened_rv'", RecyclerView.class);
    target.act_frg_taxi_not_opened_ll = Utils.findRequiredViewAsType(source, R.id.act_frg_taxi_not_opened_ll, "field 'act_frg_taxi_not_opened_ll'", LinearLayout.class);
    target.act_frg_taxi_not_opened_rv = Utils.findRequiredViewAsType(source, R.id.act_frg_taxi_not_opened_rv, "field 'act_frg_taxi_not_opened_rv'", RecyclerView.class);
    target.frg_taxi_rent_car_tv = Utils.findRequiredViewAsType(source, R.id.frg_taxi_rent_car_tv, "field 'frg_taxi_rent_car_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views once the bindings are
    // cleared.
    target.frg_taxi_ad = null;
    target.act_frg_taxi_opened_tv = null;
    target.act_frg_taxi_opened_rv = null;
    target.act_frg_taxi_not_opened_ll = null;
    target.act_frg_taxi_not_opened_rv = null;
    target.frg_taxi_rent_car_tv = null;
  }
}
