/*
 * Builds an order list screen. It has a four-tab switch bar and, below it, a ViewPager whose four
 * pages are pull-to-refresh XRecyclerViews, each with its own load-more footer. A title bar and
 * two decorative background views are also built, but all three are left hidden. The childs list
 * holds the recycler views in the same order as the tab labels, and the ViewPagerAdapter is built
 * from it, so page i matches tab i. The public list, footer and switch fields let the owning
 * screen load each page and keep the tabs and pages in step. setWidgets uses the views that only
 * getWidgets creates, so the two must run in that order.
 */
package com.brivedex.yueyun.layout.designer;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xlayoutparam.utils.StateHeight;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xrecyclerview.recycleview.XRecyclerView;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.adapter.ViewPagerAdapter;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SwitchLayout3;
import com.brivedex.yueyun.layout.xlistviewfootlayout.LoadMoreXListViewFootLayout;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.xlistviewitem.OrderGroupXListViewItem;
import com.brivedex.yueyun.xlistviewitem.OrderXListViewItem;

import java.util.ArrayList;

public class MainActivityOrderLayoutDesigner extends LayoutDesigner {
	
	private RelativeLayout layout;
	
	private View bgView1;
	private View bgView2;
	private TextView titleTextView;
	public SwitchLayout3 switchLayout;
	
	public ViewPager viewPager;
	public XRecyclerView allListView;
	public LoadMoreXListViewFootLayout allFootLayout;
	
	public XRecyclerView waitForPayListView;
	public LoadMoreXListViewFootLayout waitFootLayout;
	
	public XRecyclerView completedListView;
	public LoadMoreXListViewFootLayout completedFootLayout;
	
	public XRecyclerView unCompletedListView;
	public LoadMoreXListViewFootLayout unCompletedFootLayout;

	/**
	 * Page views in tab order: all, awaiting payment, completed, expired. The adapter is built
	 * from this list, so the order must match the items array.
	 */
	public ArrayList<View> childs;

	@Override
	protected void getWidgets() {
		// The cast throws ClassCastException if the designer's content layout is not a
		// RelativeLayout.
		layout = (RelativeLayout) designer.getContentLayout();
		
		bgView1 = new View(context);
		bgView2 = new View(context);
		titleTextView = new TextView(context);
		switchLayout = new SwitchLayout3(context);
		viewPager = new ViewPager(context);
		childs = new ArrayList<View>();
		allListView = new XRecyclerView(context);
		allFootLayout = new LoadMoreXListViewFootLayout(context);
		waitForPayListView = new XRecyclerView(context);
		waitFootLayout = new LoadMoreXListViewFootLayout(context);
		completedListView = new XRecyclerView(context);
		completedFootLayout = new LoadMoreXListViewFootLayout(context);
		unCompletedListView = new XRecyclerView(context);
		unCompletedFootLayout = new LoadMoreXListViewFootLayout(context);
		
	}

	@Override
	protected void setWidgets() {

		layout.addView(bgView1);
		bgView1.setBackgroundResource(R.drawable.topbar_blue_gradient);
		// Anchored below the switch bar even though switchLayout is added later; it is hidden
		// either way.
		new XPxArea(bgView1).topConnectBottom(switchLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, Global.topbarH(context));
		bgView1.setVisibility(View.GONE);
		
		layout.addView(bgView2);
		bgView2.setBackgroundResource(R.drawable.sha_orderlist_bg);
		new XPxArea(bgView2).topConnectBottom(switchLayout).set(0, 0, XPxArea.Definition.FILL_PARENT, screenH *0.12);
		// This view is 0.12*screenH tall and raised by half that height, so its centre sits on the
		// switch bar's bottom edge. For example, on a 1920 px screen it is about 230 px tall and
		// raised about 115 px.
		bgView2.setTranslationY((float) (-screenH*0.06));
		bgView2.setVisibility(View.GONE);

		layout.addView(titleTextView);
		titleTextView.setText("订单列表");
		titleTextView.setBackgroundResource(R.drawable.topbar_blue_gradient);
		// The status bar height is added to the top padding so the title text clears the status
		// bar.
		titleTextView.setPadding(0, padding+StateHeight.getStatusHeight(context), 0, padding);
		new TextViewTools(titleTextView).defaulPadding(false)
				.grav(Gravity.CENTER).textColor(XColor.TEXT_WHITE)
				.sizePx(FontSize.s30(context));
		new XPxArea(titleTextView).set(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);
		titleTextView.setVisibility(View.GONE);
		
		layout.addView(switchLayout);
		// Four tab labels. Their positions must match the order of childs, because tab index and
		// page index are used as the same number.
		String items[]= new String[]{"全部订单","待支付","已完成","已失效"};
		switchLayout.initialize(0, 0, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT, items,
				ViewUtils.padding, (int) FontSize.s21(context), DensityUtils.dip2px(context, 20));
		switchLayout.init(Color.BLACK, Color.BLACK, R.drawable.green_left_to_tinge_right);
		// The indicator line height is given with the item count, four here, so the line is laid
		// out for that many tabs.
		switchLayout.setLineHeight(DensityUtils.dip2px(context, 7), items.length);
		// Tab 0 starts selected, which matches the ViewPager's default first page.
		switchLayout.selectForPoi(0, false);
		switchLayout.setBackgroundColor(XColor.BACKGROUND_WHITE);
		// Placed below the title bar, which is hidden.
		new XPxArea(switchLayout).topConnectBottom(titleTextView);

		// Each footer is initialized before it is handed to its list through setFooterView.
		allFootLayout.initialize();
		waitFootLayout.initialize();
		completedFootLayout.initialize();
		unCompletedFootLayout.initialize();

		// The all-orders and awaiting-payment pages render rows with OrderGroupXListViewItem; the
		// completed and expired pages use OrderXListViewItem.
		childs.add(allListView);
		allListView.setPullUpRefreshEnable(true);
		allListView.setPullDownRefreshEnable(true);
		allListView.setItemClass(OrderGroupXListViewItem.class);
		allListView.setFooterView(allFootLayout);
		allListView.setLayoutManager(new LinearLayoutManager(context));
		// initialize is called last, after pull refresh, item class, footer and layout manager are
		// set.
		allListView.initialize();

		childs.add(waitForPayListView);
		waitForPayListView.setPullUpRefreshEnable(true);
		waitForPayListView.setPullDownRefreshEnable(true);
		waitForPayListView.setItemClass(OrderGroupXListViewItem.class);
		waitForPayListView.setFooterView(waitFootLayout);
		waitForPayListView.setLayoutManager(new LinearLayoutManager(context));
		waitForPayListView.initialize();

		childs.add(completedListView);
		completedListView.setPullUpRefreshEnable(true);
		completedListView.setPullDownRefreshEnable(true);
		completedListView.setItemClass(OrderXListViewItem.class);
		completedListView.setFooterView(completedFootLayout);
		completedListView.setLayoutManager(new LinearLayoutManager(context));
		completedListView.initialize();

		childs.add(unCompletedListView);
		unCompletedListView.setPullUpRefreshEnable(true);
		unCompletedListView.setPullDownRefreshEnable(true);
		unCompletedListView.setItemClass(OrderXListViewItem.class);
		unCompletedListView.setFooterView(unCompletedFootLayout);
		unCompletedListView.setLayoutManager(new LinearLayoutManager(context));
		unCompletedListView.initialize();

		layout.addView(viewPager);
		// The adapter is created only after all four lists are in childs.
		viewPager.setAdapter(new ViewPagerAdapter(childs));
		// The pager fills the width below the switch bar, with a gap of two spaces.
		new XPxArea(viewPager).topConnectBottom(switchLayout).set(0, space*2, XPxArea.Definition.FILL_PARENT);

	}
	
	@Override
	protected void design(Object... obj) {
		
	}
}
