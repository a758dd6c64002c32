/*
 * Shows a shop's location as a marker on an AMap view and offers navigation to it, with the map
 * view's lifecycle forwarded from each activity callback.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.MapActivityDesigner;
import com.brivedex.yueyun.tools.OpenNavigationTools;
import com.brivedex.yueyun.tools.WindowsTools;

public class MapActivity extends BaseActivity {
	private MapActivityDesigner uiDesigner;
	private LatLng shopPointLoc;
	private AMap aMap;
	private String shopName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.color(this);
		uiDesigner = (MapActivityDesigner) designer.design(this, R.layout.activity_map);
		// The map view needs its own onCreate with the saved state before getMap is used in init.
		uiDesigner.mapView.onCreate(savedInstanceState);
		// Missing extras default to 0, which places the marker at latitude 0, longitude 0.
		shopPointLoc = new LatLng(getIntent().getFloatExtra("latitude", 0), getIntent().getFloatExtra("longitude", 0));
		shopName = getIntent().getStringExtra("shopName");
		init();
		addListener();
	}

	private void init() {
		// The marker and camera are set only the first time the map is obtained.
		if (aMap == null) {
			aMap = uiDesigner.mapView.getMap();
			aMap.addMarker((new MarkerOptions()).position(shopPointLoc).icon(BitmapDescriptorFactory.defaultMarker()));
			// Camera at the shop with zoom 18, tilt 30 and bearing 0.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(shopPointLoc, 18, 30, 0)));
		}
	}

	private void addListener() {
		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			@Override
			public void click(View v, int index) {
				// Only top bar button 0 is handled; it closes the screen.
				if (index == 0) {
					finish();
				}
			}
		});

		uiDesigner.navigationTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the shop position and name to the external navigation helper.
				OpenNavigationTools.openNavigation(MapActivity.this, shopPointLoc, shopName);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiDesigner.mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiDesigner.mapView.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		uiDesigner.mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiDesigner.mapView.onSaveInstanceState(outState);
	}
}
