/*
 * Attaches BuyTicketActivity's view fields to views found by id under a root view, and routes
 * clicks on return_iv to the activity's returnIv method. The click goes through a debouncing
 * listener. The view holding that listener is kept in a field so unbind can remove the listener as
 * well as null each bound field. Construction must follow setting the layout, and unbind may be
 * called only once.
 */
package com.brivedex.yueyun.features.buyticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.GetTicketPassengerLayout;
import com.teldedor.library.widget.DashedView;

public class BuyTicketActivity_ViewBinding implements Unbinder {
  private BuyTicketActivity target;

  /**
   * Kept so unbind can detach the click listener; the listener captures the activity, so without
   * that the view would keep the activity reachable.
   */
  private View returnIvView;

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // The decor view as root means the content view must already be set for the lookups below to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketActivity_ViewBinding(final BuyTicketActivity target, View source) {
    this.target = target;

    // Holds the click view only long enough to store it and attach the listener.
    View view;
    target.scrollSendCarTv = Utils.findRequiredViewAsType(source, R.id.scroll_send_car_tv, "field 'scrollSendCarTv'", TextView.class);
    // The field spelled titileTv receives R.id.title_tv; use both spellings as they stand when
    // renaming either.
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titileTv'", TextView.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", IconTextLayout.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.end_layout, "field 'endLayout'", IconTextLayout.class);
    target.startCityTv = Utils.findRequiredViewAsType(source, R.id.start_city_tv, "field 'startCityTv'", TextView.class);
    target.endCityTv = Utils.findRequiredViewAsType(source, R.id.end_city_tv, "field 'endCityTv'", TextView.class);
    // DashedView comes from the library widget package, and FavoTicketTypeLayout on the next line
    // needs no import because it shares this package.
    target.dashView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'dashView'", DashedView.class);
    target.favoTicketTypeLayout = Utils.findRequiredViewAsType(source, R.id.favo_ticket_types_layout, "field 'favoTicketTypeLayout'", FavoTicketTypeLayout.class);
    target.busTimeTv = Utils.findRequiredViewAsType(source, R.id.bus_time_tv, "field 'busTimeTv'", TextView.class);
    target.busTypeTv = Utils.findRequiredViewAsType(source, R.id.bus_type_tv, "field 'busTypeTv'", TextView.class);
    target.busTipTimeTv = Utils.findRequiredViewAsType(source, R.id.bus_tiptime_tv, "field 'busTipTimeTv'", TextView.class);
    target.passStationTv = Utils.findRequiredViewAsType(source, R.id.bus_pass_station_tv, "field 'passStationTv'", TextView.class);
    target.reFundTimeTipTv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_refund_time_tip_tv, "field 'reFundTimeTipTv'", TextView.class);
    target.refundOrderTipLayout = Utils.findRequiredViewAsType(source, R.id.refund_order_tip_layout, "field 'refundOrderTipLayout'", IconTextLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passengerLayout'", BuyTicketActivityPassengerLayout.class);
    target.getTicketPassengerLayout = Utils.findRequiredViewAsType(source, R.id.get_ticket_passenger_layout, "field 'getTicketPassengerLayout'", GetTicketPassengerLayout.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", BuyTicketActivityExplainLayout.class);
    target.priceDetailLayout = Utils.findRequiredViewAsType(source, R.id.priceDetail_layout, "field 'priceDetailLayout'", BuyTicketActivityPriceDetailLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", BuyTicketActivitySubmitLayout.class);
    // Same act_buyticket_child ids as the round-trip screen, bound in a different order; order
    // among these lookups has no effect.
    target.childCountMinusIv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_minus_iv, "field 'childCountMinusIv'", ImageView.class);
    target.childCountPlusIv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_plus_iv, "field 'childCountPlusIv'", ImageView.class);
    target.childTotal = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_total_tv, "field 'childTotal'", TextView.class);
    target.childCountTv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_tv, "field 'childCountTv'", TextView.class);
    // The quoted method text appears in the exception if return_iv is missing; no type cast is
    // needed because only setOnClickListener is called.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'returnIv'");
    returnIvView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap calls returnIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnIv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollSendCarTv = null;
    target.titileTv = null;
    target.startLayout = null;
    target.endLayout = null;
    target.startCityTv = null;
    target.endCityTv = null;
    target.dashView = null;
    target.favoTicketTypeLayout = null;
    target.busTimeTv = null;
    target.busTypeTv = null;
    target.busTipTimeTv = null;
    target.passStationTv = null;
    target.reFundTimeTipTv = null;
    target.refundOrderTipLayout = null;
    target.priceTv = null;
    target.passengerLayout = null;
    target.getTicketPassengerLayout = null;
    target.extraPriceLayout = null;
    target.priceDetailLayout = null;
    target.submitLayout = null;
    target.childCountMinusIv = null;
    target.childCountPlusIv = null;
    target.childTotal = null;
    target.childCountTv = null;

    // Removing the listener matters because it holds the final target from the constructor, which
    // clearing this.target does not release.
    returnIvView.setOnClickListener(null);
    returnIvView = null;
  }
}
