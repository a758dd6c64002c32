/*
 * Connects the eight bound view fields of PoiFgm to views found by id in the fragment's layout,
 * and clears them again on unbind. The constructor looks up each id under source and casts it to
 * the field's type. Butterknife's findRequiredViewAsType throws when a view is missing or of
 * another type, and names the field in its message.
 */
package com.brivedex.yueyun.features.main.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.teldedor.library.widget.ScrollEnabledViewPager;

public class PoiFgm_ViewBinding implements Unbinder {
  private PoiFgm target;

  @UiThread
  public PoiFgm_ViewBinding(PoiFgm target, View source) {
    this.target = target;

    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.act_poi_current_city, "field 'currentCityTv'", TextView.class);
    target.currentWeatherTv = Utils.findRequiredViewAsType(source, R.id.act_poi_current_weather, "field 'currentWeatherTv'", TextView.class);
    target.nearlyStationLl = Utils.findRequiredViewAsType(source, R.id.act_poi_nearly_station_ll, "field 'nearlyStationLl'", LinearLayout.class);
    target.nearStationLayout = Utils.findRequiredViewAsType(source, R.id.near_station_layout, "field 'nearStationLayout'", NearStationLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.act_poi_paging_points_ll, "field 'img_layout'", LinearLayout.class);
    target.poiTabSwitchLayout = Utils.findRequiredViewAsType(source, R.id.poi_category_tab_switch_layout, "field 'poiTabSwitchLayout'", SwitchLayout3.class);
    target.poiViewPager = Utils.findRequiredViewAsType(source, R.id.poi_list_viewpager, "field 'poiViewPager'", ScrollEnabledViewPager.class);
    target.poiTabSv = Utils.findRequiredViewAsType(source, R.id.poi_category_tab_sv, "field 'poiTabSv'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiFgm target = this.target;
    // A second unbind throws, because the first call sets target to null. After unbinding, all
    // eight fields are null, so the fragment must not touch them until it is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentCityTv = null;
    target.currentWeatherTv = null;
    target.nearlyStationLl = null;
    target.nearStationLayout = null;
    target.img_layout = null;
    target.poiTabSwitchLayout = null;
    target.poiViewPager = null;
    target.poiTabSv = null;
  }
}
