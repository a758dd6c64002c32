/*
 * Shows a round-trip order as two linked orders, loads the available payment methods, and runs the
 * payment through WeChat or Alipay. loadData fetches both orders by fatherOrderId, and showData
 * fills the layouts and starts a payment countdown. loadPayWay fetches the methods by orderId.
 * pay() sends the chosen tag for fatherOrderId and hands the response to the matching SDK.
 * Outcomes come back through the Alipay listener or local broadcasts, and both lead to
 * PayRoundOrderResultActivity. The isPaying flag blocks leaving the screen or paying twice. Once
 * the result screen posts success, the return-ticket check runs and this screen finishes.
 */
package com.brivedex.yueyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayRoundOrderActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.layout.PayTicketActivityPayWayItemLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.OrderStatusLayout;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.PriceDetailLayout;
import com.brivedex.yueyun.request.CheckReturnOrderRequest;
import com.brivedex.yueyun.request.OrderRequest;
import com.brivedex.yueyun.request.PayWayRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CalculateOrderTimeTools;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.PayReqTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CheckReturnOrderVO;
import com.brivedex.yueyun.vo.InsuranceOrderVO;
import com.brivedex.yueyun.vo.OrderVO;
import com.brivedex.yueyun.vo.PayMethodVO;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.AlipayHelper;
import utils.OnAlipayListener;

public class PayRoundOrderActivity extends BaseActivity{

	/**
	 * Posted to the default EventBus each time showData finds the order unpayable: the countdown
	 * hit zero, overTimeSec was 0, or the status was not 0.
	 */
	public static final String ORDER_TIME_OUT = "PayOrderActivity_ORDER_TIME_OUT";

	private PayRoundOrderActivityDesigner uiDesigner;
	/**
	 * Come from one detail response. The first element drives the status, timer and insurance
	 * logic, and the second is only shown. Both are passed to the result screen.
	 */
	private OrderVO orderVO,orderVO2;
	private long fatherOrderId;
	private String deadLineTime;
	private ArrayList<PayMethodVO> payMethodVOs;
	private long orderId;	//支付方式需要传的订单id
	private PayMethodVO selectedPayMethodVO;
	private boolean isShowPriceDetail;
	private IWXAPI wxApi;
	private AlipayHelper alipay;
	private BroadcastReceiver receiver;
	/**
	 * Set from pay() until a payment callback, broadcast or failed request clears it. While it is
	 * set, the top bar, the pay button and the back key are ignored.
	 */
	private boolean isPaying;
	private boolean paySuccess;		//是否支付成功

	/**
	 * Created lazily in showData and stopped on timeout or in onDestroy.
	 */
	private CalculateOrderTimeTools calculateOrderTimeTools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.fullScreen(this);
		uiDesigner = (PayRoundOrderActivityDesigner) designer.design(this, R.layout.act_pay_round_ticket);
		// A missing extra yields -1, which skips loadData. The pay-method list still loads, keyed
		// by orderId.
		fatherOrderId = getIntent().getIntExtra("fatherOrderId", -1);
		orderId = getIntent().getLongExtra("orderId",-1);
		deadLineTime = getIntent().getStringExtra("deadLineTime");
		alipay = new AlipayHelper();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		if (fatherOrderId != -1) {
			loadData();
		}
		loadPayWay();
		addListener();
	}

	private void addListener() {
		uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
			@Override
			public void click(View viewBase, int viewIndex) {
				if (!isPaying) {
					finish();
				}
			}
		});
		uiDesigner.orderStatusLayout.setCallBack(new OrderStatusLayout.CallBack() {

			@Override
			public void timeOut() {
				// Forcing a non-zero status sends showData down its unpayable branch, which hides
				// the pay button.
				orderVO.setStatus(61);
				showData();
			}

			@Override
			public void callPhone() {
				IntentTools.showCallPhoneDialog(PayRoundOrderActivity.this, Global.PHONE);
				MobEventTools.callServicePhone(PayRoundOrderActivity.this);
			}

			@Override
			public void clickPriceDetail() {
				// Toggles the panel based on its current visibility rather than the
				// isShowPriceDetail field.
				setShowPriceDetail(uiDesigner.priceDetailLayout.getVisibility() != View.VISIBLE);
			}
		});
		uiDesigner.priceDetailLayout.setCallBack(new PriceDetailLayout.CallBack() {
			@Override
			public void clickSpaceView() {
				setShowPriceDetail(false);
			}

		});
		uiDesigner.payWayLayout.setCallBack(new PayTicketActivityPayWayItemLayout.PayTicketActivityPayWayItemLayoutCallBack() {

			@Override
			public void select(PayMethodVO vo) {
				selectedPayMethodVO = vo;
			}

			@Override
			public void clickFavHelp(PayMethodVO vo) {
				gotoRTFActivity(vo);
			}
		});
		uiDesigner.payTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isPaying) {
					pay();
				}
			}
		});

		alipay.setAlipayListener(new OnAlipayListener() {

			@Override
			public void onSuccess() {
				paySuccess = true;
				isPaying(false);
				gotoPayTicketResultActivity();
			}

			@Override
			public void onPaying() {
				// An in-progress Alipay result is handled like success and opens the result page
				// with pay_type true.
				paySuccess = true;
				isPaying(false);
				gotoPayTicketResultActivity();
			}

			@Override
			public void onFail() {
				paySuccess = false;
				isPaying(false);
				gotoPayTicketResultActivity();
			}

			@Override
			public void onCancel() {
				// A cancel only unlocks the screen; no result page is opened.
				ToastTools.show(getApplicationContext(), "取消支付");
				isPaying(false);
			}
		});
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the three actions added to the filter below can reach here. Cancel just
				// shows a toast, while error or success sets paySuccess and opens the result page.
				// Every case unlocks the screen.
				if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_CANCEL")) {
					ToastTools.show(getApplicationContext(), "取消支付");
				} else {
					if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_ERROR")) {
						paySuccess = false;
					} else if (intent.getAction().equals("WXEntryActivity_WEIXIN_PAY_SUCCESS")) {
						paySuccess = true;
					}
					gotoPayTicketResultActivity();
				}
				isPaying(false);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXEntryActivity_WEIXIN_PAY_CANCEL");
		filter.addAction("WXEntryActivity_WEIXIN_PAY_ERROR");
		filter.addAction("WXEntryActivity_WEIXIN_PAY_SUCCESS");
		// On API 33 and above the receiver is registered as not exported, so only broadcasts from
		// this app are delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
	}

	private void setShowPriceDetail(boolean isShowPriceDetail) {
		this.isShowPriceDetail = isShowPriceDetail;
		if (this.isShowPriceDetail) {
			uiDesigner.priceDetailLayout.setVisibility(View.VISIBLE);
		}else {
			uiDesigner.priceDetailLayout.setVisibility(View.GONE);
		}
	}

	private void loadPayWay() {
		PayWayRequest.load(this, orderId, "1", new OnXHttpHandlerCallBack() {
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if (result == XHttpHandler.Result.SUCCESS){
					// On failure payMethodVOs keeps its previous value, which is null on first
					// load, and the list is still redrawn.
					payMethodVOs = (ArrayList<PayMethodVO>) JSON.parseArray(JSONTools.getValueByKey(json, "result"), PayMethodVO.class);
				}
				showPayWays();
			}
		});
	}

	private void loadData() {
		OrderRequest.getRoundOrderDetail(this, fatherOrderId, new OnXHttpHandlerCallBack() {

			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if(result == XHttpHandler.Result.SUCCESS) {
					// The result array must hold at least two orders, indexed 0 and 1.
					List<OrderVO> orderVOs = JSON.parseArray(JSONTools.getValueByKey(json, "result"), OrderVO.class);
					orderVO = orderVOs.get(0);
					orderVO2 = orderVOs.get(1);
					if (orderVO != null) {
						showData();
					}
				}
			}
		});
	}

	private void checkReturnOrder(){
		CheckReturnOrderRequest.check(this, orderId, new OnXHttpHandlerCallBack() {
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if (result == XHttpHandler.Result.SUCCESS) {
					// On success, gotoWebActivity decides whether to offer a return ticket or
					// simply finish. On failure the screen closes at once.
					CheckReturnOrderVO returnOrderVO = JSON.parseObject(JSONTools.getValueByKey(json, "result"),CheckReturnOrderVO.class);
					gotoWebActivity(returnOrderVO);
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Runs after loading and again from timeOut, so every step here must tolerate repeated calls.
	 */
	private void showData() {
		uiDesigner.priceDetailLayout.showData(orderVO, orderVO2);
		uiDesigner.orderStatusLayout.showRoundData(orderVO, orderVO2);
		uiDesigner.orderInfoLayout.showData(orderVO,1);
		uiDesigner.backOrderInfoLayout.showData(orderVO2, 2);
		uiDesigner.orderStatusLayout.uiDesigner.deadlineForRefundTv.setText(deadLineTime);
		if (orderVO.getStatus() == 0) {
			// The countdown is created only once. Later calls with status 0 neither restart nor
			// re-check it.
			if (calculateOrderTimeTools == null) {
				calculateOrderTimeTools = new CalculateOrderTimeTools();
				// An overTimeSec of 0 is treated as already expired.
				if (orderVO.getOverTimeSec() != 0) {
					calculateOrderTimeTools.calculateOrderRemainTime(orderVO.getOverTimeSec(), new CalculateOrderTimeTools.CalculateOrderTimeToolsCallBack() {
						@Override
						public void remainTime(long remainTime) {
							if (remainTime > 0) {
								// remainTime is in seconds. For example, 125 gives 125/60=2 and
								// 125%60=5, so the text reads 2分5秒.
								uiDesigner.remainTimeTextView.setText("支付剩余时间" + (remainTime / 60) + "分" + (remainTime % 60) + "秒");	//剩余时间
							} else {
								uiDesigner.payTextView.setVisibility(View.GONE);
								uiDesigner.remainTimeTextView.setText("订单已超时！");
								EventBus.getDefault().post(ORDER_TIME_OUT);
								// Stopping after the first non-positive tick means this branch
								// posts ORDER_TIME_OUT once.
								calculateOrderTimeTools.stop();
							}
						}
					});
				}else {
					uiDesigner.payTextView.setVisibility(View.GONE);
					uiDesigner.remainTimeTextView.setText("订单已超时！");
					EventBus.getDefault().post(ORDER_TIME_OUT);
				}
			}
		}else{
			uiDesigner.payTextView.setVisibility(View.GONE);
			uiDesigner.remainTimeTextView.setText("不可支付订单");
			EventBus.getDefault().post(ORDER_TIME_OUT);
		}

		uiDesigner.ticketInfoLayout.showData("行程信息", orderVO);
		String insuranceName = null;
		// The insurance name comes from the first insurance entry, and only when the count is
		// non-zero and the list is non-empty.
		if (orderVO.getInsuranceNum() != 0 && orderVO.getInsurances() != null && !orderVO.getInsurances().isEmpty()) {
			insuranceName = ((InsuranceOrderVO) orderVO.getInsurances().get(0)).getInsuranceName();
		}
		String insuranceNum = orderVO.getOrderNo(); 
		BigDecimal insuranceprice = orderVO.getInsuranceprice();
		// The payment-type tip is anchored below the insurance block when it is shown, and below
		// the ticket block otherwise.
		if (insuranceName != null && insuranceprice != null) {
			new XPxArea(uiDesigner.payTypeTipTextView).topConnectBottom(uiDesigner.insuranceInfoLayout);
			uiDesigner.insuranceInfoLayout.showData(insuranceName, insuranceNum, insuranceprice + "元");
		}else {
			uiDesigner.insuranceInfoLayout.setVisibility(View.GONE);
			new XPxArea(uiDesigner.payTypeTipTextView).topConnectBottom(uiDesigner.ticketInfoLayout);
		}
	}

	private void showPayWays() {
		// Each reload clears the choice, so the user must select a method again.
		selectedPayMethodVO = null;
		uiDesigner.payWayLayout.showData(payMethodVOs);
	}

	private void pay(){
		// Returning here leaves isPaying false, so the button stays usable.
		if (selectedPayMethodVO == null) {
			ToastTools.show(this, "请选择支付方式");
			return;
		}else {
			isPaying(true);
		}
		// The tag is read again from selectedPayMethodVO when the response arrives, and that later
		// value picks the channel.
		OrderRequest.payRoundOrder(this, selectedPayMethodVO.getPayTag(), fatherOrderId, new OnXHttpHandlerCallBack() {
			@Override
			public void complete(XHttpHandler.Result result, String json) {
				if (result == XHttpHandler.Result.SUCCESS) {
					//1:微信 -2:支付宝 3:银联
					if (selectedPayMethodVO.getPayTag() == 1) {
						payFromWX(json);
					}else if (selectedPayMethodVO.getPayTag() == -2) {
						payFromZhiFuBaoV2(json);
					}else if (selectedPayMethodVO.getPayTag() == 3) {
						payFromUnion(json);
					}
				}else {
					isPaying(false);
				}
			}
		});
	}

	/**
	 * Keeps the flag, the progress bar and the button label in step. onEventMainThread sets only
	 * the flag.
	 */
	private void isPaying(boolean isPaying){
		this.isPaying = isPaying;
		uiDesigner.payingProgressBar.setVisibility(isPaying ? View.VISIBLE : View.GONE);
		if (isPaying) {
			uiDesigner.payTextView.setText("正在支付");
		}else {
			uiDesigner.payTextView.setText("确认支付");
		}
	}

	private void gotoPayTicketResultActivity(){
		Intent intent = new Intent(this,PayRoundOrderResultActivity.class);
		// pay_type carries the success boolean, and both orders travel as JSON strings under order
		// and order2.
		intent.putExtra("pay_type", paySuccess);
		intent.putExtra("order", JSON.toJSONString(orderVO));
		intent.putExtra("order2", JSON.toJSONString(orderVO2));
		startActivity(intent);
		if (paySuccess) {
			MobEventTools.payOrder(this);
		}else {
			MobEventTools.payOrderFail(this);
		}
	}

	/*
	 * 询问是否购买回程票，确认后跳转到h5页面
	 */
	private void gotoWebActivity(final CheckReturnOrderVO returnOrderVO){
		// Closes right away when there is no return ticket or no URL to open.
		if (returnOrderVO == null || !returnOrderVO.getHasReturn() || returnOrderVO.getUrl() == null) {
			finish();
			return;
		}
		new OperationDialog(this,new OnCustomDialogCallBack() {			
			@Override
			public void click(int position, Object object, XCustomDialog dialog) {
				// Position 0 is the buy button and opens the return-ticket web page. Either choice
				// dismisses the dialog and finishes this screen.
				if (position==0) {
					Intent intent = new Intent(PayRoundOrderActivity.this,WebActivity.class);
					intent.putExtra("url", returnOrderVO.getUrl());
					intent.putExtra("title", "回程票");
					startActivity(intent);
				}
				dialog.dismiss();
				finish();				
			}
		},true,2,"提示","是否购买回程票？","购买","取消").show();
		
	}
	private void payFromUnion(String json){

	}

	private void payFromZhiFuBaoV2(String json){
		// The Alipay order string sits under result.orderInfo, and the outcome arrives through the
		// listener set in addListener.
		String resultJson = JSONTools.getValueByKey(json, "result");
		String payInfo = JSONTools.getValueByKey(resultJson, "orderInfo");
		alipay.payV2(this, payInfo);
	}

	private void payFromWX(String json) {
		// The app is registered before the install and API checks. Each failed check unlocks the
		// screen, because no broadcast will follow.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (!wxApi.isWXAppInstalled()) {
			ToastTools.show(this, "没有安装微信");
			isPaying(false);
			return;
		}
		if (!wxApi.isWXAppSupportAPI()) {
			ToastTools.show(this, "当前微信版本不支持支付功能");
			isPaying(false);
			return;
		}
		// The WeChat parameters are nested two levels deep, under result.result. The outcome
		// returns as one of the broadcasts registered in addListener.
		json = JSONTools.getValueByKey(json, "result");
		json = JSONTools.getValueByKey(json, "result");
		wxApi.sendReq(PayReqTools.getPayReq(json));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While paying, the back press is swallowed by returning false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) //按下的如果是BACK
				&& isPaying) {	//拦截
			return false;	
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onEventMainThread(Object event) {
		super.onEventMainThread(event);
		// Sent after a successful payment. Setting the flag directly locks back and the buttons
		// during the return check, but the label and progress bar are not updated.
		if (event instanceof String && event.equals("PayOrderResultActivity_pay_success")){
			isPaying = true;
			checkReturnOrder();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both countdowns and unregisters the receiver registered in addListener.
		uiDesigner.orderStatusLayout.stopOrderTimeTools();
		if (calculateOrderTimeTools != null) {
			calculateOrderTimeTools.stop();
		}
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
	}
	
	/**
	 * Opens the method's promotion text, passing its activity content and title.
	 */
	private void gotoRTFActivity(PayMethodVO payMethodVO){
		Intent intent = new Intent(this, RTFActivity.class);
		intent.putExtra("content", payMethodVO.getActivityContent());
		intent.putExtra("title", payMethodVO.getActivityTitle());
		startActivity(intent);
	}

}
