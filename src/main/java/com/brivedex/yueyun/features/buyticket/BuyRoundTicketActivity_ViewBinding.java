/*
 * Connects the views of a round-trip ticket layout to fields of BuyRoundTicketActivity and later
 * disconnects them. The constructor looks up each view by resource id under a root view and
 * assigns it, cast to the field's type, to the matching field. Unbind sets all those fields back
 * to null and drops the activity reference. The object must be built after the layout is set, and
 * unbind may run only once, after which the activity's view fields are empty.
 */
package com.brivedex.yueyun.features.buyticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.features.main.home.IconTextLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityExplainLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPassengerLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivityPriceDetailLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.BuyTicketActivitySubmitLayout;
import com.brivedex.yueyun.layout.buyticketactivitylayout.GetTicketPassengerLayout;

public class BuyRoundTicketActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private BuyRoundTicketActivity target;

  @UiThread
  public BuyRoundTicketActivity_ViewBinding(BuyRoundTicketActivity target) {
    // Starts the search from the decor view, so the whole window is searched and the activity's
    // content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRoundTicketActivity_ViewBinding(BuyRoundTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that quotes the field text if the id is absent
    // or if the view found has a different type, so a layout change that drops or retypes any of
    // these ids fails here at binding time.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRightImg = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'titleBarRightImg'", ImageView.class);
    target.titleBarRightTv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'titleBarRightTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.commonTitleBarLine = Utils.findRequiredView(source, R.id.common_title_bar_line, "field 'commonTitleBarLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    // From here to actTicketRoundDetailStartLl come the act_round_ticketquery ids with no back
    // segment: a time, start and end places and cities, two info texts, and their LinearLayout.
    target.actRoundTicketqueryStartTimeTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_time_tv, "field 'actRoundTicketqueryStartTimeTv'", TextView.class);
    target.actRoundTicketqueryStartAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_add_tv, "field 'actRoundTicketqueryStartAddTv'", TextView.class);
    target.actRoundTicketqueryStartCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_city_tv, "field 'actRoundTicketqueryStartCityTv'", TextView.class);
    target.actRoundTicketqueryEndAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_end_add_tv, "field 'actRoundTicketqueryEndAddTv'", TextView.class);
    target.actRoundTicketqueryEndCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_end_city_tv, "field 'actRoundTicketqueryEndCityTv'", TextView.class);
    target.actRoundTicketqueryStartInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_info_tv, "field 'actRoundTicketqueryStartInfoTv'", TextView.class);
    target.actRoundTicketqueryPathInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_path_info_tv, "field 'actRoundTicketqueryPathInfoTv'", TextView.class);
    target.actTicketRoundDetailStartLl = Utils.findRequiredViewAsType(source, R.id.act_ticket_round_detail_start_ll, "field 'actTicketRoundDetailStartLl'", LinearLayout.class);
    // Two ImageViews and a RelativeLayout sit between the two parallel id groups.
    target.actRoundTicketqueryHalfCircleLeftIv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_half_circle_left_iv, "field 'actRoundTicketqueryHalfCircleLeftIv'", ImageView.class);
    target.actRoundTicketqueryHalfCircleRightIv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_half_circle_right_iv, "field 'actRoundTicketqueryHalfCircleRightIv'", ImageView.class);
    target.actTicketRoundDetailMidLineRl = Utils.findRequiredViewAsType(source, R.id.act_ticket_round_detail_mid_line_rl, "field 'actTicketRoundDetailMidLineRl'", RelativeLayout.class);
    // This group repeats the earlier names with back added to each id and field, ending with its
    // own LinearLayout; both groups must stay in step with the layout.
    target.actRoundTicketqueryBackStartTimeTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_start_time_tv, "field 'actRoundTicketqueryBackStartTimeTv'", TextView.class);
    target.actRoundTicketqueryBackStartAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_start_add_tv, "field 'actRoundTicketqueryBackStartAddTv'", TextView.class);
    target.actRoundTicketqueryBackStartCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_start_city_tv, "field 'actRoundTicketqueryBackStartCityTv'", TextView.class);
    target.actRoundTicketqueryBackEndAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_end_add_tv, "field 'actRoundTicketqueryBackEndAddTv'", TextView.class);
    target.actRoundTicketqueryBackEndCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_end_city_tv, "field 'actRoundTicketqueryBackEndCityTv'", TextView.class);
    target.actRoundTicketqueryBackStartInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_start_info_tv, "field 'actRoundTicketqueryBackStartInfoTv'", TextView.class);
    target.actRoundTicketqueryBackPathInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_back_path_info_tv, "field 'actRoundTicketqueryBackPathInfoTv'", TextView.class);
    target.actTicketRoundDetailBackLl = Utils.findRequiredViewAsType(source, R.id.act_ticket_round_detail_back_ll, "field 'actTicketRoundDetailBackLl'", LinearLayout.class);
    // IconTextLayout is a project class cast like the platform widgets, so the field must be
    // declared with that type or a supertype.
    target.refundOrderTipLayout = Utils.findRequiredViewAsType(source, R.id.refund_order_tip_layout, "field 'refundOrderTipLayout'", IconTextLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // Cast to the support-library ConstraintLayout imported above, not to a platform layout class.
    target.orderTipLayout = Utils.findRequiredViewAsType(source, R.id.order_tip_layout, "field 'orderTipLayout'", ConstraintLayout.class);
    // Passenger, ticket-taker, explain, price detail and submit views are project classes from the
    // buyticketactivitylayout package.
    target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passengerLayout'", BuyTicketActivityPassengerLayout.class);
    // These four act_buyticket_child ids also appear in the one-way binding, so this screen's
    // layout must define the same ids.
    target.childCountMinusIv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_minus_iv, "field 'childCountMinusIv'", ImageView.class);
    target.childCountTv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_tv, "field 'childCountTv'", TextView.class);
    target.childTotal = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_total_tv, "field 'childTotal'", TextView.class);
    target.childCountPlusIv = Utils.findRequiredViewAsType(source, R.id.act_buyticket_child_count_plus_iv, "field 'childCountPlusIv'", ImageView.class);
    target.getTicketPassengerLayout = Utils.findRequiredViewAsType(source, R.id.get_ticket_passenger_layout, "field 'getTicketPassengerLayout'", GetTicketPassengerLayout.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", BuyTicketActivityExplainLayout.class);
    target.priceDetailLayout = Utils.findRequiredViewAsType(source, R.id.priceDetail_layout, "field 'priceDetailLayout'", BuyTicketActivityPriceDetailLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", BuyTicketActivitySubmitLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    BuyRoundTicketActivity target = this.target;
    // A second call fails with this exception rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself no longer references the activity.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object lives on;
    // code that reads these fields after unbind gets null.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarRightImg = null;
    target.titleBarRightTv = null;
    target.commonTitleBarLine = null;
    target.titleBar = null;
    target.actRoundTicketqueryStartTimeTv = null;
    target.actRoundTicketqueryStartAddTv = null;
    target.actRoundTicketqueryStartCityTv = null;
    target.actRoundTicketqueryEndAddTv = null;
    target.actRoundTicketqueryEndCityTv = null;
    target.actRoundTicketqueryStartInfoTv = null;
    target.actRoundTicketqueryPathInfoTv = null;
    target.actTicketRoundDetailStartLl = null;
    target.actRoundTicketqueryHalfCircleLeftIv = null;
    target.actRoundTicketqueryHalfCircleRightIv = null;
    target.actTicketRoundDetailMidLineRl = null;
    target.actRoundTicketqueryBackStartTimeTv = null;
    target.actRoundTicketqueryBackStartAddTv = null;
    target.actRoundTicketqueryBackStartCityTv = null;
    target.actRoundTicketqueryBackEndAddTv = null;
    target.actRoundTicketqueryBackEndCityTv = null;
    target.actRoundTicketqueryBackStartInfoTv = null;
    target.actRoundTicketqueryBackPathInfoTv = null;
    target.actTicketRoundDetailBackLl = null;
    target.refundOrderTipLayout = null;
    target.priceTv = null;
    target.orderTipLayout = null;
    target.passengerLayout = null;
    target.childCountMinusIv = null;
    target.childCountTv = null;
    target.childTotal = null;
    target.childCountPlusIv = null;
    target.getTicketPassengerLayout = null;
    target.extraPriceLayout = null;
    target.priceDetailLayout = null;
    target.submitLayout = null;
  }
}
