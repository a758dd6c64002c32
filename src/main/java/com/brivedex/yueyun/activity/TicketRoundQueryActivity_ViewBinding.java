/*
 * ButterKnife binding for TicketRoundQueryActivity. The constructor finds each @BindView target by
 * id in a root view, the window's decor view unless one is given, and writes it into the
 * activity's package-visible field. unbind() nulls those fields and the stored target, so a second
 * call throws. findRequiredViewAsType throws when a view is missing or has the wrong type, with
 * the quoted field name in its message.
 */
package com.brivedex.yueyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.TicketQueryActivityDateSelectLayout;

public class TicketRoundQueryActivity_ViewBinding implements Unbinder {
  private TicketRoundQueryActivity target;

  @UiThread
  public TicketRoundQueryActivity_ViewBinding(TicketRoundQueryActivity target) {
    // Defaults the search root to the decor view, so every id must be in the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketRoundQueryActivity_ViewBinding(TicketRoundQueryActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.actRoundTicketqueryDateSelectLayout = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_dateSelect_layout, "field 'actRoundTicketqueryDateSelectLayout'", TicketQueryActivityDateSelectLayout.class);
    target.actRoundTicketqueryStartTimeTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_time_tv, "field 'actRoundTicketqueryStartTimeTv'", TextView.class);
    target.actRoundTicketqueryStartAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_add_tv, "field 'actRoundTicketqueryStartAddTv'", TextView.class);
    target.actRoundTicketqueryStartCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_city_tv, "field 'actRoundTicketqueryStartCityTv'", TextView.class);
    target.actRoundTicketqueryEndAddTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_end_add_tv, "field 'actRoundTicketqueryEndAddTv'", TextView.class);
    target.actRoundTicketqueryEndCityTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_end_city_tv, "field 'actRoundTicketqueryEndCityTv'", TextView.class);
    target.actRoundTicketqueryStartInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_start_info_tv, "field 'actRoundTicketqueryStartInfoTv'", TextView.class);
    target.actRoundTicketqueryPathInfoTv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_path_info_tv, "field 'actRoundTicketqueryPathInfoTv'", TextView.class);
    target.actRoundTicketqueryTicketsRv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_tickets_rv, "field 'actRoundTicketqueryTicketsRv'", RecyclerView.class);
    target.act_round_ticketquery_tickets_empty_tv = Utils.findRequiredViewAsType(source, R.id.act_round_ticketquery_tickets_empty_tv, "field 'act_round_ticketquery_tickets_empty_tv'", TextView.class);
    // commonTitleBarLine is declared as a plain View, so it needs only findRequiredView with no
    // type check.
    target.commonTitleBarLine = Utils.findRequiredView(source, R.id.common_title_bar_line, "field 'commonTitleBarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRoundQueryActivity target = this.target;
    // A null target means unbind() already ran. Calling it twice is treated as an error, not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.title_bar = null;
    target.title_bar_back = null;
    target.title_bar_title = null;
    target.actRoundTicketqueryDateSelectLayout = null;
    target.actRoundTicketqueryStartTimeTv = null;
    target.actRoundTicketqueryStartAddTv = null;
    target.actRoundTicketqueryStartCityTv = null;
    target.actRoundTicketqueryEndAddTv = null;
    target.actRoundTicketqueryEndCityTv = null;
    target.actRoundTicketqueryStartInfoTv = null;
    target.actRoundTicketqueryPathInfoTv = null;
    target.actRoundTicketqueryTicketsRv = null;
    target.act_round_ticketquery_tickets_empty_tv = null;
    target.commonTitleBarLine = null;
  }
}
