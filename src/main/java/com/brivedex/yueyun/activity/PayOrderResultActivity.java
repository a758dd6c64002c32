/*
 * Shows the outcome of an order payment. It reads the order JSON and a success flag from the
 * launching intent, sets the title and button text, and builds a vertical stack of one order card
 * followed by one card per order item. Each card is placed with XPxArea below the last view in the
 * designer's passengerInfoViews list, and the order card sits under priceTv. A banner is filled
 * from a separate advert request. The outcome is posted as a string on the default EventBus, once
 * while the page is shown and once when it is destroyed.
 */
package com.brivedex.yueyun.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayOrderResultActivityDesigner;
import com.brivedex.yueyun.layout.payorderresult.OrderInfoLayout;
import com.brivedex.yueyun.layout.payorderresult.PassengerInfoListItem;
import com.brivedex.yueyun.manager.ActivityLifecycleManage;
import com.brivedex.yueyun.request.LoadAdListDataRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CustomRoundedImageLoader;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.AdVO;
import com.brivedex.yueyun.vo.OrderItemVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.umeng.socialize.utils.ContextUtil;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayOrderResultActivity extends BaseActivity {
	/**
	 * Event payloads on the default EventBus. The rent-car result page uses the same two strings,
	 * so subscribers cannot tell the two pages apart by payload.
	 */
	public static final String PAY_SUCCESS = "PayOrderResultActivity_pay_success";
	public static final String PAY_FAIL = "PayOrderResultActivity_pay_fail";

	private PayOrderResultActivityDesigner uiDesigner;

	private boolean payType;//是否是支付成功的页面
	private OrderVO orderVO;

	/**
	 * Image values in advert order, so a banner position indexes the same entry in the advert
	 * list.
	 */
	List<String> adImages = new ArrayList<>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.fullScreen(this);
		uiDesigner = (PayOrderResultActivityDesigner) this.designer.design(this, R.layout.activity_payticketresult1);

		String data = getIntent().getStringExtra("order");
		try {
			// A parse failure is only printed and orderVO is left unset, yet showOrderInfo reads
			// it afterwards.
			orderVO = JSON.parseObject(data, OrderVO.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		payType = getIntent().getBooleanExtra("pay_type", false);
		// The designer must already be built, because each of these calls writes to its views.
		initAdData();
		addListener();
		showData();
	}

	private void addListener() {
		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			@Override public void click(View btn, int position) {
				finish();
			}
		});
		uiDesigner.completeTv.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
				// Closes this page, then returns to the main screen. This runs whether the label
				// reads complete or re-pay.
				ActivityLifecycleManage.getInstance().returnToActivity(com.brivedex.yueyun.features.main.MainActivity.class);
			}
		});
	}

	private void initAdData() {
		// Observed with this activity as lifecycle owner, so the callback is tied to this page's
		// lifecycle.
		OrderRequest.loadAdDataV2(this, "1").observe(this, new Observer<ArrayList<AdVO>>() {
			@Override public void onChanged(@Nullable final ArrayList<AdVO> adVOS) {
				// A null or empty advert list hides the banner completely.
				if (adVOS == null || adVOS.size() == 0) {
					uiDesigner.adLayout.setVisibility(View.GONE);
					return;
				}
				uiDesigner.adLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < adVOS.size(); i++) {
					adImages.add(adVOS.get(i).getImage());
				}
				uiDesigner.adLayout.setBannerStyle(6)
						.setImageLoader(new CustomRoundedImageLoader())
						.setBannerAnimation(Transformer.Default)
						.setDelayTime(3000)
						.setIndicatorGravity(7)
						.setImages(adImages)
						.setOnBannerListener(new OnBannerListener() {
							@Override
							public void OnBannerClick(int position) {
								// Records the click for this advert id. The result is ignored, and
								// the web page opens without waiting for it.
								LoadAdListDataRequest.pointRecord(ContextUtil.getContext(), String.valueOf(adVOS.get(position).getId()), "adv", "1", new OnXHttpHandlerCallBack() {
									@Override public void complete(XHttpHandler.Result result, String info) {

									}
								});
								WebActivity.start(PayOrderResultActivity.this, adVOS.get(position));
							}
						})
						.start();
			}
		});
	}

	private void showData() {
		if (payType) {
			uiDesigner.titleTv.setText("支付成功");
			uiDesigner.completeTv.setText("完成");
			// Success is announced as soon as the page is filled, and again from onDestroy.
			EventBus.getDefault().post(PAY_SUCCESS);
		} else {
			uiDesigner.titleTv.setText("支付失败");
			uiDesigner.completeTv.setText("重新支付");
		}
		showOrderInfo();
	}


	private void showOrderInfo() {
		// The container and the view list are reset together so the chain starts again from the
		// order card.
		uiDesigner.passengerInfoLayout.removeAllViews();
		uiDesigner.passengerInfoViews.clear();

		addOrderInfoLayout();
		List<OrderItemVO> items = orderVO.getItems();
		orderVO.setItems(items);
		if (orderVO.getItems() == null || orderVO.getItems().isEmpty()) {
			return;
		}
		// With fewer than four items, the scroll view is moved directly below priceTv and the
		// button is pinned with equal padding on both sides. For example, two items use this
		// layout, while four keep the XML layout.
		if (orderVO.getItems().size() < 4) {
			uiDesigner.passengerSv.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
			uiDesigner.completeTv.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
			new XPxArea(uiDesigner.passengerSv).topConnectBottom(uiDesigner.priceTv).set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
			new XPxArea(uiDesigner.completeTv).set(uiDesigner.padding, Integer.MAX_VALUE - 7, uiDesigner.screenW - uiDesigner.padding * 2, Integer.MAX_VALUE - 1);
		}
		for (OrderItemVO item : orderVO.getItems()) {
			addPassengerInfoLayout(item);
		}
	}

	private void addOrderInfoLayout() {
		OrderInfoLayout itemView = new OrderInfoLayout(this);
		itemView.initialize();
		uiDesigner.passengerInfoLayout.addView(itemView);
		// The order card is the first link of the chain and the only view placed relative to
		// priceTv.
		new XPxArea(itemView).set(uiDesigner.padding, uiDesigner.padding, uiDesigner.screenW - uiDesigner.padding * 2, Integer.MAX_VALUE - 1)
				.topConnectBottom(uiDesigner.priceTv);
		itemView.setBackgroundResource(R.drawable.sha_white_r5);
		itemView.showData(orderVO);
		float money = orderVO.getPay().floatValue();
		// The pay amount is shown with two decimals after the symbol, so 12.5 becomes 12.50.
		uiDesigner.priceTv.setText("\uffe5" + String.format("%.2f", money));
		uiDesigner.passengerInfoViews.add(itemView);

	}

	private void addPassengerInfoLayout(OrderItemVO item) {
		PassengerInfoListItem itemView = new PassengerInfoListItem(this);
		itemView.initialize();
		uiDesigner.passengerInfoLayout.addView(itemView);
		itemView.setBackgroundResource(R.drawable.sha_white_r5);
		// Uses double top padding and attaches below the last card added. get(size - 1) needs the
		// order card to be added first.
		new XPxArea(itemView).set(uiDesigner.padding, uiDesigner.padding * 2, uiDesigner.screenW - uiDesigner.padding * 2, Integer.MAX_VALUE - 1)
				.topConnectBottom(uiDesigner.passengerInfoViews.get(uiDesigner.passengerInfoViews.size() - 1));
		itemView.showData(orderVO, item);
		// Appended last so that the next item's card attaches below this one.
		uiDesigner.passengerInfoViews.add(itemView);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Posts the final outcome as the page goes away, so success is sent a second time while
		// failure is sent only here.
		if (payType) {
			EventBus.getDefault().post(PAY_SUCCESS);
		} else {
			EventBus.getDefault().post(PAY_FAIL);
		}
	}
}
