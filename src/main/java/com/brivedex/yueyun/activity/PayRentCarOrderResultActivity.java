/*
 * Shows the outcome of paying a car-rental order, using an order JSON and a success flag read from
 * the intent. On success, onCreate first posts the rent-car success and list-reload flags on
 * EventBus. showData then sets the text, icon and order card, and also posts the shared
 * PAY_SUCCESS string. Launch it through start so the extras use the keys onCreate reads.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import com.brivedex.yueyun.finaldata.EventBusFlag;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.PayRentCarOrderResultActivityDesigner;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CrOrderVo;

import org.greenrobot.eventbus.EventBus;

/**
 *  用车订单支付结果页
 * */
public class PayRentCarOrderResultActivity extends BaseActivity {
	/**
	 * These have the same values as PayOrderResultActivity's constants.
	 */
	public static final String PAY_SUCCESS = "PayOrderResultActivity_pay_success";
	public static final String PAY_FAIL = "PayOrderResultActivity_pay_fail";

	private PayRentCarOrderResultActivityDesigner uiDesigner;

	private CrOrderVo crOrderVo;
	private boolean payType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsTools.color(this);
		uiDesigner = (PayRentCarOrderResultActivityDesigner) this.designer.design(this, R.layout.activity_payticketresult);

		String data = getIntent().getStringExtra("crOrderVo");
		crOrderVo = JSONTools.parseObjectByString(data, CrOrderVo.class);

		payType = getIntent().getBooleanExtra("pay_type", false);
		// Posted before listeners and views are set up, success flag first and then list reload.
		if(payType){
			EventBus.getDefault().post(EventBusFlag.PAY_RENT_CAR_ORDER_SUCCESS);
			EventBus.getDefault().post(EventBusFlag.LOAD_RENT_CAR_ORDER_LIST);
		}
		addListener();
		showData();
	}

	private void addListener(){
		// 完成按钮
		uiDesigner.payCompleteTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// 重新支付
		uiDesigner.payAgainTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-pay opens the main screen and closes this page rather than repeating the
				// payment here.
				gotoMainActivity();
			}
		});


	}


	private void showData(){
		if(payType){
			uiDesigner.resultTypeTextView.setText("支付成功，等待出票");
			uiDesigner.payTypeImageView.setImageResource(R.drawable.pay_yes);
			uiDesigner.payCompleteTextView.setText("完成");
			EventBus.getDefault().post(PAY_SUCCESS);
		}else{
			uiDesigner.resultTypeTextView.setText("支付失败");
			uiDesigner.payTypeImageView.setImageResource(R.drawable.pay_no);
			uiDesigner.payCompleteTextView.setText("重新支付");
		}
		// The order card is filled for both outcomes.
		uiDesigner.ticketInfoLayout.showData(crOrderVo);
	}

	private void gotoMainActivity(){
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}



	public static void start(Context context, CrOrderVo crOrderVo,
							 boolean payType) {
		Intent starter = new Intent(context, PayRentCarOrderResultActivity.class);
		// The order travels as a JSON string under the key that onCreate reads back.
		starter.putExtra("crOrderVo", JSON.toJSONString(crOrderVo));
		starter.putExtra("pay_type", payType);
		// NEW_TASK allows a non-activity context to start this page.
		starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}
}
