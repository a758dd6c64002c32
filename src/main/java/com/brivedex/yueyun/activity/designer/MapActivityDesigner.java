/*
 * Sets up the map screen: getWidgets finds the top bar and MapView by id and creates the
 * navigation label in code, and setWidgets gives the bar its green style and title and places that
 * label on its right side. setWidgets reads fields that getWidgets assigns, so it must run after
 * it.
 */
package com.brivedex.yueyun.activity.designer;

import android.content.Intent;
import android.widget.TextView;

import asum.xframework.xtopbar.utils.XTopBar;

import com.amap.api.maps2d.MapView;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.XTopBar2Tools;
import com.brivedex.yueyun.tools.XTopBarTools;

public class MapActivityDesigner extends ActivityDesigner {
	public XTopBar topBar;	//标题栏
	public MapView mapView;	//地图
	public TextView navigationTextView;	//导航控件
	@Override
	protected void design(Intent intent) {}
	@Override
	protected void getWidgets() {
		topBar = (XTopBar) designer.getViewById(R.id.activity_map_topbar);
		mapView = (MapView) designer.getViewById(R.id.activity_map_map_view);
		navigationTextView = new TextView(context);
	}
	@Override
	protected void setWidgets() {
		XTopBarTools.initializeGreen(context, topBar, "定位");
		XTopBar2Tools.addToRight(topBar, navigationTextView, "导航", 3);
	}
}
